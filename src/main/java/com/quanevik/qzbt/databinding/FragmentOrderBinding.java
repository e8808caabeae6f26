/*
 * Binds the fragment_order layout, whose root is itself a SwipeRefreshLayout, to a RecyclerView
 * child and to that root. bind performs one lookup and otherwise reuses the root view, and both
 * inflate overloads end in bind.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.qzbt.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView orderRecycler;

  /**
   * This is the same object as the private root, because bind fills both from the one rootView
   * argument.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentOrderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView orderRecycler, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.orderRecycler = orderRecycler;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so whenever the error path runs, id holds
      // R.id.order_recycler.
      id = R.id.order_recycler;
      RecyclerView orderRecycler = rootView.findViewById(id);
      if (orderRecycler == null) {
        break missingId;
      }

      // The root doubles as swipeLayout. A root of any other class throws ClassCastException here,
      // before construction.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      return new FragmentOrderBinding((SwipeRefreshLayout) rootView, orderRecycler, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

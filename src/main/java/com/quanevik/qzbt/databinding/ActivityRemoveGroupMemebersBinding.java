/*
 * Binds the activity_remove_group_memebers layout: a LinearLayout root holding a RecyclerView, a
 * TextView, a SwipeRefreshLayout and an EaseTitleBar. The inflate overloads create the tree and
 * delegate to bind. bind finds the four views in a fixed order and throws before any object exists
 * if one is absent, so every field of a returned binding is non-null.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityRemoveGroupMemebersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView memberRecycler;

  @NonNull
  public final TextView remove;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityRemoveGroupMemebersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView memberRecycler, @NonNull TextView remove,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.memberRecycler = memberRecycler;
    this.remove = remove;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveGroupMemebersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root view is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveGroupMemebersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflate call; the attach step is done separately
    // below with addView.
    View root = inflater.inflate(R.layout.activity_remove_group_memebers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveGroupMemebersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.member_recycler;
      // findViewById searches rootView and its descendants and returns the view cast to the
      // declared type, so an id bound to a different widget class fails with ClassCastException
      // rather than null.
      RecyclerView memberRecycler = rootView.findViewById(id);
      if (memberRecycler == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityRemoveGroupMemebersBinding((LinearLayout) rootView, memberRecycler, remove,
          swipeLayout, titleBar);
    }
    // Reached only through a break, so id holds the first missing view's id, e.g.
    // R.id.swipe_layout when the recycler and remove views were found but the refresh layout was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

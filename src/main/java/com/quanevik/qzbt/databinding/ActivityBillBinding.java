/*
 * Binds the activity_bill layout, a LinearLayout root holding a title bar, a heading text, a
 * SwipeRefreshLayout and a RecyclerView. The inflate overloads produce the tree and hand it to
 * bind. bind resolves the four IDs one after another and returns an instance only when each lookup
 * succeeds, otherwise it throws, naming the missing ID.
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

public final class ActivityBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView billRecycler;

  /**
   * Typed as SwipeRefreshLayout, so bind fails with ClassCastException if the view under this ID
   * is a different class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvBillManager;

  private ActivityBillBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView billRecycler,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull EaseTitleBar titleBar,
      @NonNull TextView tvBillManager) {
    this.rootView = rootView;
    this.billRecycler = billRecycler;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.tvBillManager = tvBillManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view it returns is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if a view is missing, the code after the block knows which
    // one.
    missingId: {
      id = R.id.bill_recycler;
      RecyclerView billRecycler = rootView.findViewById(id);
      if (billRecycler == null) {
        break missingId;
      }

      // findViewById searches the whole tree below the root, not only direct children, so nesting
      // the views inside one another does not affect these lookups.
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

      id = R.id.tv_bill_manager;
      TextView tvBillManager = rootView.findViewById(id);
      if (tvBillManager == null) {
        break missingId;
      }

      // The final cast requires the root to be a LinearLayout.
      return new ActivityBillBinding((LinearLayout) rootView, billRecycler, swipeLayout, titleBar,
          tvBillManager);
    }
    // Reports the first unresolved ID by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

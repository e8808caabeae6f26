/*
 * Binds the activity_shop_manger layout, exposing a CheckBox, a Button, a FrameLayout, a
 * RecyclerView, a SwipeRefreshLayout, a title bar and a CheckedTextView under a LinearLayout root.
 * Both inflate paths end in bind, which requires all seven ids to resolve and otherwise throws,
 * naming the first missing one. Because the fields are final, an instance keeps those non-null
 * references for its lifetime.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityShopMangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allCheck;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final FrameLayout flManager;

  @NonNull
  public final RecyclerView shopRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * A CheckedTextView keeps a checked state alongside its text. The view at tv_shop_manager must
   * be of that type, or bind throws ClassCastException.
   */
  @NonNull
  public final CheckedTextView tvShopManager;

  /**
   * Only bind calls this, after all seven views were found.
   */
  private ActivityShopMangerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allCheck,
      @NonNull Button btnDelete, @NonNull FrameLayout flManager,
      @NonNull RecyclerView shopRecycler, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull EaseTitleBar titleBar, @NonNull CheckedTextView tvShopManager) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.btnDelete = btnDelete;
    this.flManager = flManager;
    this.shopRecycler = shopRecycler;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.tvShopManager = tvShopManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopMangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than the
    // parent. attachToParent is honoured separately below.
    View root = inflater.inflate(R.layout.activity_shop_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopMangerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so whichever check first sees null exits with the
    // matching id. For example, a missing swipe_layout is reported even if tv_shop_manager is
    // missing too.
    missingId: {
      id = R.id.all_check;
      CheckBox allCheck = rootView.findViewById(id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fl_manager;
      FrameLayout flManager = rootView.findViewById(id);
      if (flManager == null) {
        break missingId;
      }

      id = R.id.shop_recycler;
      RecyclerView shopRecycler = rootView.findViewById(id);
      if (shopRecycler == null) {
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

      id = R.id.tv_shop_manager;
      CheckedTextView tvShopManager = rootView.findViewById(id);
      if (tvShopManager == null) {
        break missingId;
      }

      return new ActivityShopMangerBinding((LinearLayout) rootView, allCheck, btnDelete, flManager,
          shopRecycler, swipeLayout, titleBar, tvShopManager);
    }
    // Produces a qualified name for the message, such as one ending in :id/swipe_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

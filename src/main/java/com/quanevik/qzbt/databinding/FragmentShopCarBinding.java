/*
 * Binds the fragment_shop_car layout, rooted at a LinearLayout, to eleven typed child views,
 * including a SwipeRefreshLayout and an EaseTitleBar from the easeui library. Either inflate
 * overload leads to bind. bind finds all eleven children by id and only then constructs the
 * instance, with no setup after that point.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class FragmentShopCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three fields are CheckedTextView, which keeps a checked state besides its text. The binding
   * reads none of these states and leaves them to callers.
   */
  @NonNull
  public final CheckedTextView allCheckDelete;

  @NonNull
  public final CheckedTextView allCheckOrder;

  @NonNull
  public final CheckedTextView carOperate;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final Button deleteGood;

  /**
   * flDelete and llSubmitOrder are layout containers bound by their own ids, separately from the
   * deleteGood and submitOrder buttons.
   */
  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final TextView goodSum;

  @NonNull
  public final LinearLayout llSubmitOrder;

  @NonNull
  public final Button submitOrder;

  /**
   * In layouts whose root is the SwipeRefreshLayout, the root is reused. Here it is a child found
   * by id, so its absence takes the missing-view path.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Eleven children plus the root are passed by position. Several parameters share a type, so a
   * swap among them would still compile.
   */
  private FragmentShopCarBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView allCheckDelete, @NonNull CheckedTextView allCheckOrder,
      @NonNull CheckedTextView carOperate, @NonNull RecyclerView cartRecycler,
      @NonNull Button deleteGood, @NonNull FrameLayout flDelete, @NonNull TextView goodSum,
      @NonNull LinearLayout llSubmitOrder, @NonNull Button submitOrder,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.allCheckDelete = allCheckDelete;
    this.allCheckOrder = allCheckOrder;
    this.carOperate = carOperate;
    this.cartRecycler = cartRecycler;
    this.deleteGood = deleteGood;
    this.flDelete = flDelete;
    this.goodSum = goodSum;
    this.llSubmitOrder = llSubmitOrder;
    this.submitOrder = submitOrder;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; attaching waits for
    // the flag check.
    View root = inflater.inflate(R.layout.fragment_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_check_delete;
      CheckedTextView allCheckDelete = rootView.findViewById(id);
      if (allCheckDelete == null) {
        break missingId;
      }

      id = R.id.all_check_order;
      CheckedTextView allCheckOrder = rootView.findViewById(id);
      if (allCheckOrder == null) {
        break missingId;
      }

      id = R.id.car_operate;
      CheckedTextView carOperate = rootView.findViewById(id);
      if (carOperate == null) {
        break missingId;
      }

      id = R.id.cart_recycler;
      RecyclerView cartRecycler = rootView.findViewById(id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.delete_good;
      Button deleteGood = rootView.findViewById(id);
      if (deleteGood == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.good_sum;
      TextView goodSum = rootView.findViewById(id);
      if (goodSum == null) {
        break missingId;
      }

      id = R.id.ll_submit_order;
      LinearLayout llSubmitOrder = rootView.findViewById(id);
      if (llSubmitOrder == null) {
        break missingId;
      }

      id = R.id.submit_order;
      Button submitOrder = rootView.findViewById(id);
      if (submitOrder == null) {
        break missingId;
      }

      // This is the tenth of eleven lookups. For example, with the first nine present and
      // swipe_layout absent, id is R.id.swipe_layout when the break fires.
      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // EaseTitleBar comes from the easeui library. The layout must declare that class at
      // title_bar, or the assignment throws ClassCastException.
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentShopCarBinding((LinearLayout) rootView, allCheckDelete, allCheckOrder,
          carOperate, cartRecycler, deleteGood, flDelete, goodSum, llSubmitOrder, submitOrder,
          swipeLayout, titleBar);
    }
    // This runs only after a break, with id naming the first absent child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the activity_make_suer_order layout to typed fields: the root LinearLayout plus 11 views.
 * Among them are a RecyclerView at good_recycler, an EaseTitleBar at title_bar, the Button at
 * submit_order, a ConstraintLayout at user_info and TextViews at user_name, user_phone and
 * user_address. inflate builds the view tree and passes its root to bind. bind resolves the 11 ids
 * in the order the fields are declared. It returns a binding only if every id is found, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityMakeSuerOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUserInfo;

  /**
   * A RecyclerView at R.id.good_recycler; this class only holds the reference and sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView goodRecycler;

  @NonNull
  public final TextView goodSum;

  @NonNull
  public final LinearLayout lineAddAddress;

  @NonNull
  public final Button submitOrder;

  @NonNull
  public final TextView text2;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Called only from bind, after all 11 lookups have succeeded, so every field is non-null.
   * Several neighbouring parameters share a type, so the argument order in bind must match this
   * list.
   */
  private ActivityMakeSuerOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flUserInfo, @NonNull RecyclerView goodRecycler,
      @NonNull TextView goodSum, @NonNull LinearLayout lineAddAddress,
      @NonNull Button submitOrder, @NonNull TextView text2, @NonNull EaseTitleBar titleBar,
      @NonNull TextView userAddress, @NonNull ConstraintLayout userInfo,
      @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.flUserInfo = flUserInfo;
    this.goodRecycler = goodRecycler;
    this.goodSum = goodSum;
    this.lineAddAddress = lineAddAddress;
    this.submitOrder = submitOrder;
    this.text2 = text2;
    this.titleBar = titleBar;
    this.userAddress = userAddress;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeSuerOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeSuerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only provides layout parameters. Attaching follows
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_make_suer_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeSuerOrderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The checks run top to bottom and id is updated before each search. For example, if both
      // good_sum and user_phone are absent, good_sum is checked first, so the exception names
      // good_sum.
      id = R.id.fl_user_info;
      FrameLayout flUserInfo = rootView.findViewById(id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.good_recycler;
      RecyclerView goodRecycler = rootView.findViewById(id);
      if (goodRecycler == null) {
        break missingId;
      }

      id = R.id.good_sum;
      TextView goodSum = rootView.findViewById(id);
      if (goodSum == null) {
        break missingId;
      }

      id = R.id.line_add_address;
      LinearLayout lineAddAddress = rootView.findViewById(id);
      if (lineAddAddress == null) {
        break missingId;
      }

      id = R.id.submit_order;
      Button submitOrder = rootView.findViewById(id);
      if (submitOrder == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = rootView.findViewById(id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only when all 11 views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMakeSuerOrderBinding((LinearLayout) rootView, flUserInfo, goodRecycler,
          goodSum, lineAddAddress, submitOrder, text2, titleBar, userAddress, userInfo, userName,
          userPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the 26 views of the activity_make_order layout plus its root LinearLayout,
 * from the EaseTitleBar and the EditText at et_remark to the ConstraintLayout at user_info and the
 * Button at submit_order. inflate turns the layout into a view tree and passes the root to bind.
 * bind resolves the 26 ids one after another, in the order the fields are declared, below that
 * root. It stops at the first id with no view and throws a NullPointerException carrying that id's
 * resource name. It calls the private constructor only when every lookup succeeds, so no binding
 * can hold a null view.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityMakeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.add_num, the first id bind checks, so if several ids are absent from the
   * layout, this one is the one reported.
   */
  @NonNull
  public final TextView addNum;

  @NonNull
  public final TextView deliveryPrice;

  /**
   * Declared as EditText, so bind needs the view at R.id.et_remark to be an EditText or a subclass
   * of it; a plain TextView there makes the lookup throw ClassCastException.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout flUserInfo;

  /**
   * An EaseImageView found at R.id.good_img; bind needs the view there to be of that type.
   */
  @NonNull
  public final EaseImageView goodImg;

  @NonNull
  public final TextView goodName;

  /**
   * goodNum and goodNum0 map to the separate ids good_num and good_num0, and bind checks them in
   * that order.
   */
  @NonNull
  public final TextView goodNum;

  @NonNull
  public final TextView goodNum0;

  @NonNull
  public final TextView goodParam;

  @NonNull
  public final TextView goodPrice;

  @NonNull
  public final TextView goodSum;

  /**
   * One of three LinearLayout containers, found at line_add_address, line_num and line_price and
   * checked in that order.
   */
  @NonNull
  public final LinearLayout lineAddAddress;

  @NonNull
  public final LinearLayout lineNum;

  @NonNull
  public final LinearLayout linePrice;

  @NonNull
  public final TextView reduceNum;

  /**
   * A Button at R.id.submit_order; bind needs the view there to be a Button or a subclass of it.
   */
  @NonNull
  public final Button submitOrder;

  /**
   * text2, textView2, textView3 and textView5 are the only fields here whose ids are spelled
   * exactly like the field, with no underscores to convert.
   */
  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  /**
   * An EaseTitleBar found at R.id.title_bar.
   */
  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView userAddress;

  /**
   * The ConstraintLayout at R.id.user_info, separate from flUserInfo, which is the FrameLayout at
   * fl_user_info.
   */
  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private ActivityMakeOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView addNum,
      @NonNull TextView deliveryPrice, @NonNull EditText etRemark,
      @NonNull FrameLayout flUserInfo, @NonNull EaseImageView goodImg,
      @NonNull TextView goodName, @NonNull TextView goodNum, @NonNull TextView goodNum0,
      @NonNull TextView goodParam, @NonNull TextView goodPrice, @NonNull TextView goodSum,
      @NonNull LinearLayout lineAddAddress, @NonNull LinearLayout lineNum,
      @NonNull LinearLayout linePrice, @NonNull TextView reduceNum, @NonNull Button submitOrder,
      @NonNull TextView text2, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull EaseTitleBar titleBar, @NonNull TextView tvShopName,
      @NonNull TextView userAddress, @NonNull ConstraintLayout userInfo, @NonNull TextView userName,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.addNum = addNum;
    this.deliveryPrice = deliveryPrice;
    this.etRemark = etRemark;
    this.flUserInfo = flUserInfo;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodNum = goodNum;
    this.goodNum0 = goodNum0;
    this.goodParam = goodParam;
    this.goodPrice = goodPrice;
    this.goodSum = goodSum;
    this.lineAddAddress = lineAddAddress;
    this.lineNum = lineNum;
    this.linePrice = linePrice;
    this.reduceNum = reduceNum;
    this.submitOrder = submitOrder;
    this.text2 = text2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.titleBar = titleBar;
    this.tvShopName = tvShopName;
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
  public static ActivityMakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout parameters without
    // adding the view to it. The view is added only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_make_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeOrderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step assigns id before searching, so after a break, id still holds the id that
      // failed. For example, if the layout has every view up to user_info but lacks user_info, the
      // checks stop there and the message names user_info even if user_name and user_phone are
      // absent too.
      id = R.id.add_num;
      TextView addNum = rootView.findViewById(id);
      if (addNum == null) {
        break missingId;
      }

      id = R.id.delivery_price;
      TextView deliveryPrice = rootView.findViewById(id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fl_user_info;
      FrameLayout flUserInfo = rootView.findViewById(id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.good_img;
      EaseImageView goodImg = rootView.findViewById(id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = rootView.findViewById(id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_num;
      TextView goodNum = rootView.findViewById(id);
      if (goodNum == null) {
        break missingId;
      }

      id = R.id.good_num0;
      TextView goodNum0 = rootView.findViewById(id);
      if (goodNum0 == null) {
        break missingId;
      }

      id = R.id.good_param;
      TextView goodParam = rootView.findViewById(id);
      if (goodParam == null) {
        break missingId;
      }

      id = R.id.good_price;
      TextView goodPrice = rootView.findViewById(id);
      if (goodPrice == null) {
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

      id = R.id.line_num;
      LinearLayout lineNum = rootView.findViewById(id);
      if (lineNum == null) {
        break missingId;
      }

      id = R.id.line_price;
      LinearLayout linePrice = rootView.findViewById(id);
      if (linePrice == null) {
        break missingId;
      }

      id = R.id.reduce_num;
      TextView reduceNum = rootView.findViewById(id);
      if (reduceNum == null) {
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

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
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

      // Reached only after all 26 lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMakeOrderBinding((LinearLayout) rootView, addNum, deliveryPrice, etRemark,
          flUserInfo, goodImg, goodName, goodNum, goodNum0, goodParam, goodPrice, goodSum,
          lineAddAddress, lineNum, linePrice, reduceNum, submitOrder, text2, textView2, textView3,
          textView5, titleBar, tvShopName, userAddress, userInfo, userName, userPhone);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message says which view is absent instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

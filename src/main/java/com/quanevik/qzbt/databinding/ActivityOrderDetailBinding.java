/*
 * Gives callers direct, typed references to every view of the order detail layout, so they read
 * fields instead of repeating lookups. Both inflate methods end in bind, and a caller may also
 * pass an already inflated tree straight to bind. bind looks up each required id under the root in
 * a fixed order and stops at the first one that is absent. If every id is found, it hands all the
 * views to the private constructor, and the shop section is wrapped in its own nested binding
 * first. Nothing changes after construction.
 */
package com.quanevik.qzbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanevik.qzbt.R;

/**
 * Every public field is final and is assigned once by the private constructor. Only bind calls
 * that constructor, after each lookup has passed its null check, so an instance never holds a null
 * view.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type matches the cast that bind applies to
   * the root view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceDay;

  @NonNull
  public final TextView balanceTime;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final TextView deliveryPrice;

  @NonNull
  public final RecyclerView goodRecycler;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final LinearLayout lineDelivery;

  @NonNull
  public final LinearLayout lineSent;

  @NonNull
  public final LinearLayout lineWaitPay;

  @NonNull
  public final TextView lineWaitPrise;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llReceiverTime;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView receiverTime;

  @NonNull
  public final TextView sendTime;

  /**
   * Holds a nested binding rather than a view, so the shop section's own views are reached through
   * this object and not through fields of this class.
   */
  @NonNull
  public final LayoutItemOrderShopBinding shop;

  @NonNull
  public final TextView sumPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Parameter order must match the single call in bind exactly. Several neighbours share a type,
   * so swapping two of them would still compile and would bind the wrong views.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceDay,
      @NonNull TextView balanceTime, @NonNull Button btn1, @NonNull Button btn2,
      @NonNull TextView deliveryPrice, @NonNull RecyclerView goodRecycler, @NonNull ImageView ivBack,
      @NonNull ImageView ivStatus, @NonNull LinearLayout lineBottom,
      @NonNull LinearLayout lineDelivery, @NonNull LinearLayout lineSent,
      @NonNull LinearLayout lineWaitPay, @NonNull TextView lineWaitPrise,
      @NonNull LinearLayout llPayTime, @NonNull LinearLayout llReceiverTime,
      @NonNull LinearLayout llSendTime, @NonNull TextView orderNo, @NonNull TextView orderTime,
      @NonNull TextView payTime, @NonNull TextView receiverTime, @NonNull TextView sendTime,
      @NonNull LayoutItemOrderShopBinding shop, @NonNull TextView sumPrice,
      @NonNull TextView tvRemark, @NonNull TextView userAddress,
      @NonNull ConstraintLayout userInfo, @NonNull TextView userName,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.balanceDay = balanceDay;
    this.balanceTime = balanceTime;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.deliveryPrice = deliveryPrice;
    this.goodRecycler = goodRecycler;
    this.ivBack = ivBack;
    this.ivStatus = ivStatus;
    this.lineBottom = lineBottom;
    this.lineDelivery = lineDelivery;
    this.lineSent = lineSent;
    this.lineWaitPay = lineWaitPay;
    this.lineWaitPrise = lineWaitPrise;
    this.llPayTime = llPayTime;
    this.llReceiverTime = llReceiverTime;
    this.llSendTime = llSendTime;
    this.orderNo = orderNo;
    this.orderTime = orderTime;
    this.payTime = payTime;
    this.receiverTime = receiverTime;
    this.sendTime = sendTime;
    this.shop = shop;
    this.sumPrice = sumPrice;
    this.tvRemark = tvRemark;
    this.userAddress = userAddress;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  /**
   * Returns the view that bind received. After inflate, that is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is created without layout parameters from
   * any container.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build layout parameters that suit it. The inflater itself
   * never attaches, and addView does that afterwards only when asked. A true attachToParent with a
   * null parent fails at addView, before any binding is made.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root and all its descendants. Ids are checked in alphabetical order of
   * their names, and the first absent one is reported. For example, if both btn2 and user_phone
   * are missing, btn2 is checked first, so the message names btn2 and user_phone is never looked
   * up.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.balance_day;
      TextView balanceDay = rootView.findViewById(id);
      if (balanceDay == null) {
        break missingId;
      }

      id = R.id.balance_time;
      TextView balanceTime = rootView.findViewById(id);
      if (balanceTime == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.delivery_price;
      TextView deliveryPrice = rootView.findViewById(id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.good_recycler;
      RecyclerView goodRecycler = rootView.findViewById(id);
      if (goodRecycler == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_delivery;
      LinearLayout lineDelivery = rootView.findViewById(id);
      if (lineDelivery == null) {
        break missingId;
      }

      id = R.id.line_sent;
      LinearLayout lineSent = rootView.findViewById(id);
      if (lineSent == null) {
        break missingId;
      }

      id = R.id.line_wait_pay;
      LinearLayout lineWaitPay = rootView.findViewById(id);
      if (lineWaitPay == null) {
        break missingId;
      }

      id = R.id.line_wait_prise;
      TextView lineWaitPrise = rootView.findViewById(id);
      if (lineWaitPrise == null) {
        break missingId;
      }

      id = R.id.ll_pay_time;
      LinearLayout llPayTime = rootView.findViewById(id);
      if (llPayTime == null) {
        break missingId;
      }

      id = R.id.ll_receiver_time;
      LinearLayout llReceiverTime = rootView.findViewById(id);
      if (llReceiverTime == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = rootView.findViewById(id);
      if (llSendTime == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pay_time;
      TextView payTime = rootView.findViewById(id);
      if (payTime == null) {
        break missingId;
      }

      id = R.id.receiver_time;
      TextView receiverTime = rootView.findViewById(id);
      if (receiverTime == null) {
        break missingId;
      }

      id = R.id.send_time;
      TextView sendTime = rootView.findViewById(id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.shop;
      // Fetched as a plain View because this class uses it only to wrap it in the nested binding
      // below.
      View shop = rootView.findViewById(id);
      if (shop == null) {
        break missingId;
      }
      // The nested binding is built here, before sum_price and the later ids are checked. Anything
      // it rejects therefore surfaces ahead of a missing later id.
      LayoutItemOrderShopBinding binding_shop = LayoutItemOrderShopBinding.bind(shop);

      id = R.id.sum_price;
      TextView sumPrice = rootView.findViewById(id);
      if (sumPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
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

      // The cast is the only type check on the root itself. A root that is not a LinearLayout
      // throws ClassCastException here, even after every child was found.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, balanceDay, balanceTime, btn1,
          btn2, deliveryPrice, goodRecycler, ivBack, ivStatus, lineBottom, lineDelivery, lineSent,
          lineWaitPay, lineWaitPrise, llPayTime, llReceiverTime, llSendTime, orderNo, orderTime,
          payTime, receiverTime, sendTime, binding_shop, sumPrice, tvRemark, userAddress, userInfo,
          userName, userPhone);
    }
    // getResourceName returns the full package:type/entry form, so a missing balance_day gives a
    // message ending in :id/balance_day. Throwing here keeps the promise of a non-null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

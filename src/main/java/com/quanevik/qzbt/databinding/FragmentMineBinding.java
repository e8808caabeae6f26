/*
 * Binds the fragment_mine layout to typed fields: eighteen child views plus the NestedScrollView
 * root. Instances come only from bind, called directly or through either inflate overload. bind
 * either resolves all eighteen children or throws before any object is created, so a caller never
 * receives a partly filled binding. After construction the object only holds references, and
 * updating the views is left to callers.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quanevik.qzbt.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * This root scroll container is the one view reached without a findViewById lookup, since it is
   * the argument to bind itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvAllOrder;

  /**
   * Five entries are CheckedTextView, which carries a checked state besides its text. bind
   * requires the layout to declare them with that class or a subclass.
   */
  @NonNull
  public final CheckedTextView tvMineBill;

  @NonNull
  public final CheckedTextView tvMineHelp;

  @NonNull
  public final CheckedTextView tvMineLocation;

  @NonNull
  public final CheckedTextView tvMineSetting;

  @NonNull
  public final CheckedTextView tvMineShop;

  @NonNull
  public final FrameLayout tvPrising;

  @NonNull
  public final FrameLayout tvWaitPay;

  @NonNull
  public final FrameLayout tvWaitReceive;

  @NonNull
  public final FrameLayout tvWaitSend;

  @NonNull
  public final TextView unreadPrising;

  @NonNull
  public final TextView unreadWaitPay;

  @NonNull
  public final TextView unreadWaitReceive;

  @NonNull
  public final TextView unreadWaitSend;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userNick;

  /**
   * All views are taken by position, and the argument order must match the order bind passes them.
   * Several neighbouring parameters share a type, so a swap would compile without complaint.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull TextView textView9,
      @NonNull TextView tvAllOrder, @NonNull CheckedTextView tvMineBill,
      @NonNull CheckedTextView tvMineHelp, @NonNull CheckedTextView tvMineLocation,
      @NonNull CheckedTextView tvMineSetting, @NonNull CheckedTextView tvMineShop,
      @NonNull FrameLayout tvPrising, @NonNull FrameLayout tvWaitPay,
      @NonNull FrameLayout tvWaitReceive, @NonNull FrameLayout tvWaitSend,
      @NonNull TextView unreadPrising, @NonNull TextView unreadWaitPay,
      @NonNull TextView unreadWaitReceive, @NonNull TextView unreadWaitSend,
      @NonNull ImageView userAvatar, @NonNull ConstraintLayout userInfo,
      @NonNull TextView userNick) {
    this.rootView = rootView;
    this.textView9 = textView9;
    this.tvAllOrder = tvAllOrder;
    this.tvMineBill = tvMineBill;
    this.tvMineHelp = tvMineHelp;
    this.tvMineLocation = tvMineLocation;
    this.tvMineSetting = tvMineSetting;
    this.tvMineShop = tvMineShop;
    this.tvPrising = tvPrising;
    this.tvWaitPay = tvWaitPay;
    this.tvWaitReceive = tvWaitReceive;
    this.tvWaitSend = tvWaitSend;
    this.unreadPrising = unreadPrising;
    this.unreadWaitPay = unreadWaitPay;
    this.unreadWaitReceive = unreadWaitReceive;
    this.unreadWaitSend = unreadWaitSend;
    this.userAvatar = userAvatar;
    this.userInfo = userInfo;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachment set to false lets the parent's LayoutParams
    // type be applied to the root before it is added.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // addView runs before bind, so if bind throws, the incomplete view tree is already inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById is generic, so each assignment casts to the declared local type. A view with
      // the right id but an unrelated class throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      // Lookups run in field order and stop at the first null. When several views are missing,
      // only the earliest one in this sequence is reported.
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = rootView.findViewById(id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_mine_bill;
      CheckedTextView tvMineBill = rootView.findViewById(id);
      if (tvMineBill == null) {
        break missingId;
      }

      id = R.id.tv_mine_help;
      CheckedTextView tvMineHelp = rootView.findViewById(id);
      if (tvMineHelp == null) {
        break missingId;
      }

      id = R.id.tv_mine_location;
      CheckedTextView tvMineLocation = rootView.findViewById(id);
      if (tvMineLocation == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      CheckedTextView tvMineSetting = rootView.findViewById(id);
      if (tvMineSetting == null) {
        break missingId;
      }

      id = R.id.tv_mine_shop;
      CheckedTextView tvMineShop = rootView.findViewById(id);
      if (tvMineShop == null) {
        break missingId;
      }

      id = R.id.tv_prising;
      FrameLayout tvPrising = rootView.findViewById(id);
      if (tvPrising == null) {
        break missingId;
      }

      id = R.id.tv_wait_pay;
      FrameLayout tvWaitPay = rootView.findViewById(id);
      if (tvWaitPay == null) {
        break missingId;
      }

      id = R.id.tv_wait_receive;
      FrameLayout tvWaitReceive = rootView.findViewById(id);
      if (tvWaitReceive == null) {
        break missingId;
      }

      id = R.id.tv_wait_send;
      FrameLayout tvWaitSend = rootView.findViewById(id);
      if (tvWaitSend == null) {
        break missingId;
      }

      id = R.id.unread_prising;
      TextView unreadPrising = rootView.findViewById(id);
      if (unreadPrising == null) {
        break missingId;
      }

      id = R.id.unread_wait_pay;
      TextView unreadWaitPay = rootView.findViewById(id);
      if (unreadWaitPay == null) {
        break missingId;
      }

      id = R.id.unread_wait_receive;
      TextView unreadWaitReceive = rootView.findViewById(id);
      if (unreadWaitReceive == null) {
        break missingId;
      }

      id = R.id.unread_wait_send;
      TextView unreadWaitSend = rootView.findViewById(id);
      if (unreadWaitSend == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = rootView.findViewById(id);
      if (userNick == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all eighteen children are found. A wrong
      // root class therefore surfaces as ClassCastException, not as a missing-view error.
      return new FragmentMineBinding((NestedScrollView) rootView, textView9, tvAllOrder, tvMineBill,
          tvMineHelp, tvMineLocation, tvMineSetting, tvMineShop, tvPrising, tvWaitPay,
          tvWaitReceive, tvWaitSend, unreadPrising, unreadWaitPay, unreadWaitReceive,
          unreadWaitSend, userAvatar, userInfo, userNick);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a failed
    // user_nick lookup yields a name ending in id/user_nick.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to catch layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the business "mine" screen layout, whose root is a NestedScrollView. The layout holds a
 * user header, balance and income blocks, a row of FrameLayout order entries with TextViews named
 * unread*, and a set of CheckedTextView menu entries. The inflate overloads inflate this layout
 * without attaching it, optionally add it to a parent, and always finish in bind. bind resolves 29
 * children by id, one after another, and either builds the binding with all of them or throws on
 * the first id that returns null. Every field is final, so a binding reflects the views of a
 * single inflation.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.quanevik.qzbt.R;

public final class FragmentBusinessMineBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout clBalance;

  /**
   * A FrameLayout, unlike tvMineShopOrder below, which is a CheckedTextView; the two are separate
   * ids and separate fields.
   */
  @androidx.annotation.NonNull
  public final FrameLayout flMineShopOrder;

  @androidx.annotation.NonNull
  public final LinearLayout lineBalance;

  @androidx.annotation.NonNull
  public final LinearLayout lineIncome;

  @androidx.annotation.NonNull
  public final TextView textView9;

  @androidx.annotation.NonNull
  public final ConstraintLayout topView;

  @androidx.annotation.NonNull
  public final TextView tvAllOrder;

  @androidx.annotation.NonNull
  public final TextView tvBalance;

  @androidx.annotation.NonNull
  public final TextView tvBusiness;

  @androidx.annotation.NonNull
  public final TextView tvIncome;

  /**
   * These menu entries are CheckedTextViews, so each one carries its own checked state in addition
   * to its text.
   */
  @androidx.annotation.NonNull
  public final CheckedTextView tvMineBill;

  @androidx.annotation.NonNull
  public final CheckedTextView tvMineHelp;

  @androidx.annotation.NonNull
  public final CheckedTextView tvMineLocation;

  @androidx.annotation.NonNull
  public final CheckedTextView tvMineSetting;

  @androidx.annotation.NonNull
  public final CheckedTextView tvMineShop;

  @androidx.annotation.NonNull
  public final CheckedTextView tvMineShopOrder;

  /**
   * Despite the tv prefix, these four fields are FrameLayout containers, not TextViews; code that
   * needs their text must reach into their children.
   */
  @androidx.annotation.NonNull
  public final FrameLayout tvPrising;

  @androidx.annotation.NonNull
  public final FrameLayout tvWaitPay;

  @androidx.annotation.NonNull
  public final FrameLayout tvWaitReceive;

  @androidx.annotation.NonNull
  public final FrameLayout tvWaitSend;

  /**
   * These TextViews are looked up from the root, not from inside the FrameLayouts above. Moving
   * them within the layout does not affect bind as long as their ids stay unique.
   */
  @androidx.annotation.NonNull
  public final TextView unreadOrderSum;

  @androidx.annotation.NonNull
  public final TextView unreadPrising;

  @androidx.annotation.NonNull
  public final TextView unreadWaitPay;

  @androidx.annotation.NonNull
  public final TextView unreadWaitReceive;

  @androidx.annotation.NonNull
  public final TextView unreadWaitSend;

  @androidx.annotation.NonNull
  public final EaseImageView userAvatar;

  @androidx.annotation.NonNull
  public final ConstraintLayout userInfo;

  @androidx.annotation.NonNull
  public final TextView userNick;

  /**
   * The only field typed as plain View, so any widget type under this id satisfies bind without a
   * cast.
   */
  @androidx.annotation.NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order here must match the call at the end of bind.
   */
  private FragmentBusinessMineBinding(@androidx.annotation.NonNull NestedScrollView rootView,
      @androidx.annotation.NonNull ConstraintLayout clBalance,
      @androidx.annotation.NonNull FrameLayout flMineShopOrder,
      @androidx.annotation.NonNull LinearLayout lineBalance,
      @androidx.annotation.NonNull LinearLayout lineIncome, @androidx.annotation.NonNull TextView textView9,
      @androidx.annotation.NonNull ConstraintLayout topView, @androidx.annotation.NonNull TextView tvAllOrder,
      @androidx.annotation.NonNull TextView tvBalance, @androidx.annotation.NonNull TextView tvBusiness,
      @androidx.annotation.NonNull TextView tvIncome, @androidx.annotation.NonNull CheckedTextView tvMineBill,
      @androidx.annotation.NonNull CheckedTextView tvMineHelp,
      @androidx.annotation.NonNull CheckedTextView tvMineLocation,
      @androidx.annotation.NonNull CheckedTextView tvMineSetting,
      @androidx.annotation.NonNull CheckedTextView tvMineShop,
      @androidx.annotation.NonNull CheckedTextView tvMineShopOrder,
      @androidx.annotation.NonNull FrameLayout tvPrising, @androidx.annotation.NonNull FrameLayout tvWaitPay,
      @androidx.annotation.NonNull FrameLayout tvWaitReceive, @androidx.annotation.NonNull FrameLayout tvWaitSend,
      @androidx.annotation.NonNull TextView unreadOrderSum, @androidx.annotation.NonNull TextView unreadPrising,
      @androidx.annotation.NonNull TextView unreadWaitPay,
      @androidx.annotation.NonNull TextView unreadWaitReceive,
      @androidx.annotation.NonNull TextView unreadWaitSend,
      @androidx.annotation.NonNull EaseImageView userAvatar,
      @androidx.annotation.NonNull ConstraintLayout userInfo, @androidx.annotation.NonNull TextView userNick,
      @androidx.annotation.NonNull View view) {
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.flMineShopOrder = flMineShopOrder;
    this.lineBalance = lineBalance;
    this.lineIncome = lineIncome;
    this.textView9 = textView9;
    this.topView = topView;
    this.tvAllOrder = tvAllOrder;
    this.tvBalance = tvBalance;
    this.tvBusiness = tvBusiness;
    this.tvIncome = tvIncome;
    this.tvMineBill = tvMineBill;
    this.tvMineHelp = tvMineHelp;
    this.tvMineLocation = tvMineLocation;
    this.tvMineSetting = tvMineSetting;
    this.tvMineShop = tvMineShop;
    this.tvMineShopOrder = tvMineShopOrder;
    this.tvPrising = tvPrising;
    this.tvWaitPay = tvWaitPay;
    this.tvWaitReceive = tvWaitReceive;
    this.tvWaitSend = tvWaitSend;
    this.unreadOrderSum = unreadOrderSum;
    this.unreadPrising = unreadPrising;
    this.unreadWaitPay = unreadWaitPay;
    this.unreadWaitReceive = unreadWaitReceive;
    this.unreadWaitSend = unreadWaitSend;
    this.userAvatar = userAvatar;
    this.userInfo = userInfo;
    this.userNick = userNick;
    this.view = view;
  }

  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentBusinessMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Builds the whole screen with no parent, which leaves the NestedScrollView without container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentBusinessMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, and adding the view manually below, means the inflater always returns
    // the layout root itself, which is what bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_business_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent would fail on
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentBusinessMineBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step follows the same pattern: set id, call findViewById, and break on null.
    // findViewById searches the whole subtree and returns the first match, so a duplicated id in
    // the layout binds whichever view is found first.
    missingId: {
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.fl_mine_shop_order;
      FrameLayout flMineShopOrder = (FrameLayout) rootView.findViewById(id);
      if (flMineShopOrder == null) {
        break missingId;
      }

      id = R.id.line_balance;
      LinearLayout lineBalance = (LinearLayout) rootView.findViewById(id);
      if (lineBalance == null) {
        break missingId;
      }

      id = R.id.line_income;
      LinearLayout lineIncome = (LinearLayout) rootView.findViewById(id);
      if (lineIncome == null) {
        break missingId;
      }

      // The ids textView9 and topView use camel case, unlike the other ids, which are snake case.
      // Each R.id name must match the layout exactly, or this lookup returns null.
      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = (ConstraintLayout) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = (TextView) rootView.findViewById(id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = (TextView) rootView.findViewById(id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = (TextView) rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_mine_bill;
      CheckedTextView tvMineBill = (CheckedTextView) rootView.findViewById(id);
      if (tvMineBill == null) {
        break missingId;
      }

      id = R.id.tv_mine_help;
      CheckedTextView tvMineHelp = (CheckedTextView) rootView.findViewById(id);
      if (tvMineHelp == null) {
        break missingId;
      }

      id = R.id.tv_mine_location;
      CheckedTextView tvMineLocation = (CheckedTextView) rootView.findViewById(id);
      if (tvMineLocation == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      CheckedTextView tvMineSetting = (CheckedTextView) rootView.findViewById(id);
      if (tvMineSetting == null) {
        break missingId;
      }

      id = R.id.tv_mine_shop;
      CheckedTextView tvMineShop = (CheckedTextView) rootView.findViewById(id);
      if (tvMineShop == null) {
        break missingId;
      }

      id = R.id.tv_mine_shop_order;
      CheckedTextView tvMineShopOrder = (CheckedTextView) rootView.findViewById(id);
      if (tvMineShopOrder == null) {
        break missingId;
      }

      // The cast only checks type once a view is found. If tv_prising existed as a different
      // widget type, this line would throw ClassCastException instead of reaching the null check.
      id = R.id.tv_prising;
      FrameLayout tvPrising = (FrameLayout) rootView.findViewById(id);
      if (tvPrising == null) {
        break missingId;
      }

      id = R.id.tv_wait_pay;
      FrameLayout tvWaitPay = (FrameLayout) rootView.findViewById(id);
      if (tvWaitPay == null) {
        break missingId;
      }

      id = R.id.tv_wait_receive;
      FrameLayout tvWaitReceive = (FrameLayout) rootView.findViewById(id);
      if (tvWaitReceive == null) {
        break missingId;
      }

      id = R.id.tv_wait_send;
      FrameLayout tvWaitSend = (FrameLayout) rootView.findViewById(id);
      if (tvWaitSend == null) {
        break missingId;
      }

      id = R.id.unread_order_sum;
      TextView unreadOrderSum = (TextView) rootView.findViewById(id);
      if (unreadOrderSum == null) {
        break missingId;
      }

      id = R.id.unread_prising;
      TextView unreadPrising = (TextView) rootView.findViewById(id);
      if (unreadPrising == null) {
        break missingId;
      }

      id = R.id.unread_wait_pay;
      TextView unreadWaitPay = (TextView) rootView.findViewById(id);
      if (unreadWaitPay == null) {
        break missingId;
      }

      id = R.id.unread_wait_receive;
      TextView unreadWaitReceive = (TextView) rootView.findViewById(id);
      if (unreadWaitReceive == null) {
        break missingId;
      }

      id = R.id.unread_wait_send;
      TextView unreadWaitSend = (TextView) rootView.findViewById(id);
      if (unreadWaitSend == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      EaseImageView userAvatar = (EaseImageView) rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = (ConstraintLayout) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = (TextView) rootView.findViewById(id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is applied, since the field is a plain View.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all 29 lookups are non-null. The root cast is the last check before the
      // binding is built.
      return new FragmentBusinessMineBinding((NestedScrollView) rootView, clBalance, flMineShopOrder,
          lineBalance, lineIncome, textView9, topView, tvAllOrder, tvBalance, tvBusiness, tvIncome,
          tvMineBill, tvMineHelp, tvMineLocation, tvMineSetting, tvMineShop, tvMineShopOrder,
          tvPrising, tvWaitPay, tvWaitReceive, tvWaitSend, unreadOrderSum, unreadPrising,
          unreadWaitPay, unreadWaitReceive, unreadWaitSend, userAvatar, userInfo, userNick, view);
    }
    // For example, if unread_wait_send is absent but everything earlier is present, the break
    // comes from that step and the message names id/unread_wait_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

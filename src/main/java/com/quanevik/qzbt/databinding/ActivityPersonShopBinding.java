/*
 * Binds the personal shop layout, whose root is a ConstraintLayout holding a header, shop details,
 * two action texts and a goods list. The inflate overloads produce the view tree and delegate to
 * bind. bind collects all ten children before the constructor runs, so callers get either a
 * complete binding or an exception naming the first absent id. The root type here differs from
 * most other bindings, and getRoot returns the narrower ConstraintLayout type. That type must
 * match the cast in bind.
 */
package com.quanevik.qzbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.quanevik.qzbt.R;

public final class ActivityPersonShopBinding implements ViewBinding {
  /**
   * Its ConstraintLayout type must agree with the cast in bind. Changing the layout's root element
   * without changing both would fail at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView goodRecycler;

  /**
   * The name starts with iv, but the lookup in bind types it as a TextView, as it does
   * ivShopSetting.
   */
  @NonNull
  public final TextView ivAddGood;

  @NonNull
  public final TextView ivShopSetting;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final EaseImageView shopImg;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView text2;

  @NonNull
  public final FrameLayout top;

  @NonNull
  public final LinearLayout topView;

  private ActivityPersonShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView goodRecycler, @NonNull TextView ivAddGood,
      @NonNull TextView ivShopSetting, @NonNull TextView shopAddress,
      @NonNull EaseImageView shopImg, @NonNull TextView shopName, @NonNull TextView text2,
      @NonNull FrameLayout top, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.back = back;
    this.goodRecycler = goodRecycler;
    this.ivAddGood = ivAddGood;
    this.ivShopSetting = ivShopSetting;
    this.shopAddress = shopAddress;
    this.shopImg = shopImg;
    this.shopName = shopName;
    this.text2 = text2;
    this.top = top;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent only shapes the root's layout parameters. Attaching happens through
   * addView, and only when attachToParent is true. A null parent with a true flag fails there.
   */
  @NonNull
  public static ActivityPersonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched in the order back, good_recycler, iv_add_good, iv_shop_setting, shop_address,
   * shop_img, shop_name, text2, top, topView. For example, if shop_img and top are both missing,
   * the exception names shop_img, and top is never looked up.
   */
  @NonNull
  public static ActivityPersonShopBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.good_recycler;
      RecyclerView goodRecycler = rootView.findViewById(id);
      if (goodRecycler == null) {
        break missingId;
      }

      id = R.id.iv_add_good;
      TextView ivAddGood = rootView.findViewById(id);
      if (ivAddGood == null) {
        break missingId;
      }

      id = R.id.iv_shop_setting;
      TextView ivShopSetting = rootView.findViewById(id);
      if (ivShopSetting == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = rootView.findViewById(id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_img;
      EaseImageView shopImg = rootView.findViewById(id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // top and topView are separate ids with separate types, FrameLayout and LinearLayout, so
      // each needs its own view in the layout.
      id = R.id.top;
      FrameLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast expects a ConstraintLayout. Any other
      // root throws ClassCastException after all children were found.
      return new ActivityPersonShopBinding((ConstraintLayout) rootView, back, goodRecycler,
          ivAddGood, ivShopSetting, shopAddress, shopImg, shopName, text2, top, topView);
    }
    // The message carries the full resource name, for example ending in :id/text2 when text2 is
    // the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

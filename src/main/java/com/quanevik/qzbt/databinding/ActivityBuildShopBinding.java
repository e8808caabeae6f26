/*
 * Wraps the view tree inflated from R.layout.activity_build_shop and exposes eight views inside it
 * as public final fields beneath a LinearLayout root. Callers get an instance from either inflate
 * overload, both of which end in bind, or by calling bind on a tree they already hold, since the
 * constructor is private. bind stops at the first expected id it cannot find and throws
 * NullPointerException, so any instance it returns has every field filled.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_build_shop.xml'.
 */
public final class ActivityBuildShopBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so getRoot can return that type; bind casts the supplied
   * view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseImageView head;

  @NonNull
  public final ImageView nameClear;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopIndustry;

  @NonNull
  public final EditText shopName;

  @NonNull
  public final Button submitShop;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final EditText userDetailAddress;

  /**
   * Private: the only caller is bind, which has already null-checked each argument.
   */
  private ActivityBuildShopBinding(@NonNull LinearLayout rootView, @NonNull EaseImageView head,
      @NonNull ImageView nameClear, @NonNull TextView shopAddress,
      @NonNull TextView shopIndustry, @NonNull EditText shopName, @NonNull Button submitShop,
      @NonNull EaseTitleBar titleBar, @NonNull EditText userDetailAddress) {
    this.rootView = rootView;
    this.head = head;
    this.nameClear = nameClear;
    this.shopAddress = shopAddress;
    this.shopIndustry = shopIndustry;
    this.shopName = shopName;
    this.submitShop = submitShop;
    this.titleBar = titleBar;
    this.userDetailAddress = userDetailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when given, only shapes the root's
    // layout params. Attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_build_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBuildShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so if shop_name and title_bar were both absent the message
      // would name shop_name, the earlier one.
      id = R.id.head;
      EaseImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name_clear;
      ImageView nameClear = rootView.findViewById(id);
      if (nameClear == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = rootView.findViewById(id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_industry;
      TextView shopIndustry = rootView.findViewById(id);
      if (shopIndustry == null) {
        break missingId;
      }

      id = R.id.shop_name;
      EditText shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.submit_shop;
      Button submitShop = rootView.findViewById(id);
      if (submitShop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_detail_address;
      EditText userDetailAddress = rootView.findViewById(id);
      if (userDetailAddress == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so the eight views may sit at any
      // depth; the cast can still fail with ClassCastException if the root is not a LinearLayout.
      return new ActivityBuildShopBinding((LinearLayout) rootView, head, nameClear, shopAddress,
          shopIndustry, shopName, submitShop, titleBar, userDetailAddress);
    }
    // Gives the full resource name, for example com.quanevik.qzbt:id/head, so the message names the
    // element instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_shop_settting layout: an ImageView, a nested LinearLayout, three text views,
 * an avatar image, an EditText and a title bar, all under a LinearLayout root. Construction goes
 * through bind, which checks the eight ids in order. It throws on the first absent one and
 * otherwise passes every reference to the private constructor.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityShopSetttingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView industryArrow;

  /**
   * A nested LinearLayout, distinct from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout lineIndustry;

  @NonNull
  public final TextView saveShop;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final EaseImageView shopAvatar;

  @NonNull
  public final TextView shopIndustry;

  /**
   * An EditText here, whereas the same id shop_name is bound as a TextView in ActivityShopBinding.
   * Each class depends on the type its own layout declares.
   */
  @NonNull
  public final EditText shopName;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Only bind calls this, after each of the eight lookups returned a view.
   */
  private ActivityShopSetttingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView industryArrow, @NonNull LinearLayout lineIndustry,
      @NonNull TextView saveShop, @NonNull TextView shopAddress,
      @NonNull EaseImageView shopAvatar, @NonNull TextView shopIndustry,
      @NonNull EditText shopName, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.industryArrow = industryArrow;
    this.lineIndustry = lineIndustry;
    this.saveShop = saveShop;
    this.shopAddress = shopAddress;
    this.shopAvatar = shopAvatar;
    this.shopIndustry = shopIndustry;
    this.shopName = shopName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; a non-null parent only informs
    // the layout params.
    View root = inflater.inflate(R.layout.activity_shop_settting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSetttingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so the first null leaves it naming the missing view. If
    // line_industry and shop_name were both absent, line_industry would be reported.
    missingId: {
      id = R.id.industry_arrow;
      ImageView industryArrow = rootView.findViewById(id);
      if (industryArrow == null) {
        break missingId;
      }

      id = R.id.line_industry;
      LinearLayout lineIndustry = rootView.findViewById(id);
      if (lineIndustry == null) {
        break missingId;
      }

      id = R.id.saveShop;
      TextView saveShop = rootView.findViewById(id);
      if (saveShop == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = rootView.findViewById(id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_avatar;
      EaseImageView shopAvatar = rootView.findViewById(id);
      if (shopAvatar == null) {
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

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ActivityShopSetttingBinding((LinearLayout) rootView, industryArrow, lineIndustry,
          saveShop, shopAddress, shopAvatar, shopIndustry, shopName, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

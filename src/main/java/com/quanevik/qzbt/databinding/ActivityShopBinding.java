/*
 * Binds the activity_shop layout: a LinearLayout root holding a back ImageView, a search field of
 * the app's SearchEditText type, a goods RecyclerView, shop name, address and image views, a
 * ConstraintLayout and two more text views. Either inflate overload produces the tree and calls
 * bind. bind resolves nine ids in order and throws on the first one that finds nothing; otherwise
 * the private constructor stores all the references.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.SearchEditText;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as the app's SearchEditText, so the view at et_search must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final RecyclerView goodRecycler;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final EaseImageView shopImg;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only bind calls this, and every argument has already been checked for null.
   */
  private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull SearchEditText etSearch, @NonNull RecyclerView goodRecycler,
      @NonNull TextView shopAddress, @NonNull EaseImageView shopImg, @NonNull TextView shopName,
      @NonNull TextView text2, @NonNull ConstraintLayout topView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.goodRecycler = goodRecycler;
    this.shopAddress = shopAddress;
    this.shopImg = shopImg;
    this.shopName = shopName;
    this.text2 = text2;
    this.topView = topView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here. Attaching happens in the next step,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the error. With back and tv_msg both absent, back is found missing first
    // and reported, and the remaining lookups never run.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_search;
      SearchEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.good_recycler;
      RecyclerView goodRecycler = rootView.findViewById(id);
      if (goodRecycler == null) {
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

      id = R.id.topView;
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose top element is a LinearLayout;
      // any other type throws ClassCastException.
      return new ActivityShopBinding((LinearLayout) rootView, back, etSearch, goodRecycler,
          shopAddress, shopImg, shopName, text2, topView, tvMsg);
    }
    // For example, a missing shop_img gives a message ending in :id/shop_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_shop_add_good layout into an object with typed references to its two
 * EditTexts, three RecyclerViews, a NestedScrollView, a submit Button and a title bar, rooted at a
 * LinearLayout. Creation always ends in bind, which checks the eight ids in order. It constructs
 * the object only when all eight are found; otherwise it throws with the name of the first absent
 * id.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityShopAddGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFreightPrice;

  @NonNull
  public final EditText etGoodName;

  @NonNull
  public final RecyclerView goodDetailRecycler;

  @NonNull
  public final RecyclerView goodImgRecycler;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RecyclerView paramRecycler;

  @NonNull
  public final Button submitGood;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Reached only from bind after all eight lookups succeed, and stores the references without
   * further checks.
   */
  private ActivityShopAddGoodBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFreightPrice, @NonNull EditText etGoodName,
      @NonNull RecyclerView goodDetailRecycler, @NonNull RecyclerView goodImgRecycler,
      @NonNull NestedScrollView nestScrollView, @NonNull RecyclerView paramRecycler,
      @NonNull Button submitGood, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.etFreightPrice = etFreightPrice;
    this.etGoodName = etGoodName;
    this.goodDetailRecycler = goodDetailRecycler;
    this.goodImgRecycler = goodImgRecycler;
    this.nestScrollView = nestScrollView;
    this.paramRecycler = paramRecycler;
    this.submitGood = submitGood;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopAddGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which leaves the root without container layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopAddGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is
    // non-null. The parent only shapes layout params, and the explicit addView below is the single
    // place the tree gets attached.
    View root = inflater.inflate(R.layout.activity_shop_add_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopAddGoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten just before each lookup, so a failing check leaves it holding that view's
    // id. For example, with both param_recycler and submit_good absent, the block exits at
    // param_recycler and reports it.
    missingId: {
      id = R.id.et_freight_price;
      EditText etFreightPrice = rootView.findViewById(id);
      if (etFreightPrice == null) {
        break missingId;
      }

      id = R.id.et_good_name;
      EditText etGoodName = rootView.findViewById(id);
      if (etGoodName == null) {
        break missingId;
      }

      id = R.id.good_detail_recycler;
      RecyclerView goodDetailRecycler = rootView.findViewById(id);
      if (goodDetailRecycler == null) {
        break missingId;
      }

      id = R.id.good_img_recycler;
      RecyclerView goodImgRecycler = rootView.findViewById(id);
      if (goodImgRecycler == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = rootView.findViewById(id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.param_recycler;
      RecyclerView paramRecycler = rootView.findViewById(id);
      if (paramRecycler == null) {
        break missingId;
      }

      id = R.id.submit_good;
      Button submitGood = rootView.findViewById(id);
      if (submitGood == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after every
      // lookup has already passed.
      return new ActivityShopAddGoodBinding((LinearLayout) rootView, etFreightPrice, etGoodName,
          goodDetailRecycler, goodImgRecycler, nestScrollView, paramRecycler, submitGood, titleBar);
    }
    // Turns the numeric id into its qualified resource name for the exception text, such as a name
    // ending in :id/et_good_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

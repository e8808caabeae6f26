/*
 * Provides typed fields for the nine views of the activity_bill_detail layout under a LinearLayout
 * root. The inflate methods inflate the tree, attach it to the given parent only when asked, and
 * delegate to bind. bind looks the views up by ID in a fixed order, stops at the first one that is
 * absent and throws with its resource name, so an instance exists only when every field is set.
 * getRoot returns the root passed to bind.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityBillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView status;

  /**
   * The field name is taken as is from the layout's ID, textView11, which bind looks up under the
   * same name.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView time;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View view4;

  /**
   * Private; bind passes the nine checked views here with the root cast to LinearLayout.
   */
  private ActivityBillDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView money, @NonNull TextView payType, @NonNull TextView shopName,
      @NonNull TextView status, @NonNull TextView textView11, @NonNull TextView time,
      @NonNull EaseTitleBar titleBar, @NonNull View view4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.money = money;
    this.payType = payType;
    this.shopName = shopName;
    this.status = status;
    this.textView11 = textView11;
    this.time = time;
    this.titleBar = titleBar;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below through addView, not passed to the inflater, so bind always
    // receives the layout's root.
    View root = inflater.inflate(R.layout.activity_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block with breaks stands in for nine nested checks; the return inside it is the
    // only way out without an exception.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TextView payType = rootView.findViewById(id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Each lookup first stores its ID in id, so a miss such as textView11 leaves id equal to
      // R.id.textView11 when control leaves the block.
      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only if all nine views were found; the cast to LinearLayout is the last point
      // where bind can fail.
      return new ActivityBillDetailBinding((LinearLayout) rootView, imageView, money, payType,
          shopName, status, textView11, time, titleBar, view4);
    }
    // getResourceName turns the ID into a name such as one ending in id/textView11, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the eight views of R.layout.activity_change_shop_address to public final fields beneath a
 * LinearLayout root: an ImageView, TextViews, an EditText, a Button, an EaseTitleBar and a plain
 * View. Both inflate overloads create the tree and pass it to bind. bind performs the id lookups
 * in a fixed order and constructs the object only if each one returns non-null. The first failed
 * lookup ends binding with a NullPointerException naming that id.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_change_shop_address.xml'.
 */
public final class ActivityChangeShopAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final EditText shopDetailAddress;

  @NonNull
  public final Button submitAddress;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Typed as View, so bind only requires that some element with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View view3;

  private ActivityChangeShopAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView shopAddress, @NonNull EditText shopDetailAddress,
      @NonNull Button submitAddress, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull EaseTitleBar titleBar, @NonNull View view3) {
    this.rootView = rootView;
    this.image = image;
    this.shopAddress = shopAddress;
    this.shopDetailAddress = shopDetailAddress;
    this.submitAddress = submitAddress;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.titleBar = titleBar;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeShopAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false every time. Attaching is done by the addView call
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_shop_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeShopAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If image were present but shop_detail_address and view3 were missing, binding would stop
      // at shop_detail_address and never look up view3.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = rootView.findViewById(id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_detail_address;
      EditText shopDetailAddress = rootView.findViewById(id);
      if (shopDetailAddress == null) {
        break missingId;
      }

      id = R.id.submit_address;
      Button submitAddress = rootView.findViewById(id);
      if (submitAddress == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the LinearLayout cast is the last thing that can
      // fail.
      return new ActivityChangeShopAddressBinding((LinearLayout) rootView, image, shopAddress,
          shopDetailAddress, submitAddress, textView3, textView4, titleBar, view3);
    }
    // Returns a name like com.quanevik.qzbt:id/view3 for the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the good_img_foot layout, whose single view is an ImageView that serves as both the root
 * and the ivGoodImgFooter field.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;

import java.util.Objects;

public final class GoodImgFootBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivGoodImgFooter;

  private GoodImgFootBinding(@NonNull ImageView rootView, @NonNull ImageView ivGoodImgFooter) {
    this.rootView = rootView;
    this.ivGoodImgFooter = ivGoodImgFooter;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodImgFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodImgFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.good_img_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodImgFootBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this null check and the cast below. On null, it
    // throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The footer image is the root itself, so a root of another class throws ClassCastException,
    // and there is no missing-id path.
    ImageView ivGoodImgFooter = (ImageView) rootView;

    return new GoodImgFootBinding((ImageView) rootView, ivGoodImgFooter);
  }
}

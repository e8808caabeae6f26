/*
 * Wraps a layout whose root FrameLayout is also its only named view, so goodParamFoot and getRoot
 * return the same object. Both inflate overloads build the view tree and pass it to bind, which
 * checks the root for null, casts it to FrameLayout and wraps it.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;

public final class GoodParamFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout goodParamFoot;

  private GoodParamFootBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout goodParamFoot) {
    this.rootView = rootView;
    this.goodParamFoot = goodParamFoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodParamFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodParamFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater use the parent's layout
    // parameters. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.good_param_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodParamFootBinding bind(@NonNull View rootView) {
    // The root view itself is the only bound view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout goodParamFoot = (FrameLayout) rootView;

    return new GoodParamFootBinding((FrameLayout) rootView, goodParamFoot);
  }
}

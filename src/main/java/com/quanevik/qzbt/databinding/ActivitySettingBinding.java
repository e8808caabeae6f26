/*
 * Turns the activity_setting layout into an object that holds typed references to fourteen of its
 * child views and to the LinearLayout root. Both inflate overloads build the view tree and pass it
 * to bind. bind looks each view up by id in a fixed order and either constructs the object or
 * throws, naming the first id not found. The constructor is private and bind reaches it only after
 * every lookup has succeeded, so a returned instance never holds a null view reference.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top of the layout's tree. getRoot returns it as a LinearLayout, which is narrower than the
   * View the ViewBinding interface declares, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flAboutUs;

  @NonNull
  public final TextView flBusiness;

  /**
   * Declared as a FrameLayout, unlike the TextView type of most other fl-prefixed fields. This
   * type must match the view in the layout, or the findViewById assignment in bind throws
   * ClassCastException at runtime.
   */
  @NonNull
  public final FrameLayout flCache;

  @NonNull
  public final TextView flFeedback;

  @NonNull
  public final FrameLayout flPassword;

  @NonNull
  public final FrameLayout flPayPassword;

  @NonNull
  public final TextView flPolicy;

  @NonNull
  public final TextView flUpdate;

  @NonNull
  public final TextView logout;

  @NonNull
  public final Switch msgStatus;

  @NonNull
  public final TextView passwordStatus;

  @NonNull
  public final TextView payPasswordStatus;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvCache;

  /**
   * Called only from bind, once every lookup has returned a view, so each field is set exactly
   * once to a non-null view from rootView's tree.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView flAboutUs,
      @NonNull TextView flBusiness, @NonNull FrameLayout flCache, @NonNull TextView flFeedback,
      @NonNull FrameLayout flPassword, @NonNull FrameLayout flPayPassword,
      @NonNull TextView flPolicy, @NonNull TextView flUpdate, @NonNull TextView logout,
      @NonNull Switch msgStatus, @NonNull TextView passwordStatus,
      @NonNull TextView payPasswordStatus, @NonNull EaseTitleBar titleBar,
      @NonNull TextView tvCache) {
    this.rootView = rootView;
    this.flAboutUs = flAboutUs;
    this.flBusiness = flBusiness;
    this.flCache = flCache;
    this.flFeedback = flFeedback;
    this.flPassword = flPassword;
    this.flPayPassword = flPayPassword;
    this.flPolicy = flPolicy;
    this.flUpdate = flUpdate;
    this.logout = logout;
    this.msgStatus = msgStatus;
    this.passwordStatus = passwordStatus;
    this.payPasswordStatus = payPasswordStatus;
    this.titleBar = titleBar;
    this.tvCache = tvCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The inflater then uses the parent only
    // to build layout params and returns the layout's own root. With true it would return the
    // parent, and bind would treat the parent as the root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so on a null result it still names the view just sought.
    // Views are checked in declaration order, so if fl_update and logout were both absent,
    // fl_update is the one reported.
    missingId: {
      id = R.id.fl_about_us;
      TextView flAboutUs = rootView.findViewById(id);
      if (flAboutUs == null) {
        break missingId;
      }

      id = R.id.fl_business;
      TextView flBusiness = rootView.findViewById(id);
      if (flBusiness == null) {
        break missingId;
      }

      id = R.id.fl_cache;
      FrameLayout flCache = rootView.findViewById(id);
      if (flCache == null) {
        break missingId;
      }

      id = R.id.fl_feedback;
      TextView flFeedback = rootView.findViewById(id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.fl_password;
      FrameLayout flPassword = rootView.findViewById(id);
      if (flPassword == null) {
        break missingId;
      }

      id = R.id.fl_pay_password;
      FrameLayout flPayPassword = rootView.findViewById(id);
      if (flPayPassword == null) {
        break missingId;
      }

      id = R.id.fl_policy;
      TextView flPolicy = rootView.findViewById(id);
      if (flPolicy == null) {
        break missingId;
      }

      id = R.id.fl_update;
      TextView flUpdate = rootView.findViewById(id);
      if (flUpdate == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.msg_status;
      Switch msgStatus = rootView.findViewById(id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.password_status;
      TextView passwordStatus = rootView.findViewById(id);
      if (passwordStatus == null) {
        break missingId;
      }

      id = R.id.pay_password_status;
      TextView payPasswordStatus = rootView.findViewById(id);
      if (payPasswordStatus == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though all lookups passed.
      return new ActivitySettingBinding((LinearLayout) rootView, flAboutUs, flBusiness, flCache,
          flFeedback, flPassword, flPayPassword, flPolicy, flUpdate, logout, msgStatus,
          passwordStatus, payPasswordStatus, titleBar, tvCache);
    }
    // getResourceName returns the qualified form package:id/entry, so a missing tv_cache produces
    // a message ending in :id/tv_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

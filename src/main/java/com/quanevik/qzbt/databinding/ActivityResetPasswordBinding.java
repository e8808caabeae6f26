/*
 * Provides typed access to activity_reset_password: three PasswordEditText inputs, a TextView, a
 * Button and an EaseTitleBar inside a LinearLayout root. Instances are built only through the
 * static methods, since the constructor is private. inflate builds the view tree and defers to
 * bind, and bind checks each id before creating the instance. That check is what makes the
 * @NonNull fields reliable for callers.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass with id forget_password in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final PasswordEditText oldPassword;

  @NonNull
  public final PasswordEditText password1;

  @NonNull
  public final PasswordEditText password2;

  @NonNull
  public final Button submitPassword;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetPassword, @NonNull PasswordEditText oldPassword,
      @NonNull PasswordEditText password1, @NonNull PasswordEditText password2,
      @NonNull Button submitPassword, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.oldPassword = oldPassword;
    this.password1 = password1;
    this.password2 = password2;
    this.submitPassword = submitPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching, if asked for, is done just
    // below with addView.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any of the six ids fails here
    // rather than later in the caller.
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      // old_password is checked after forget_password, so if both are absent the error names
      // forget_password.
      id = R.id.old_password;
      PasswordEditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password1;
      PasswordEditText password1 = rootView.findViewById(id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password2;
      PasswordEditText password2 = rootView.findViewById(id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.submit_password;
      Button submitPassword = rootView.findViewById(id);
      if (submitPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, forgetPassword, oldPassword,
          password1, password2, submitPassword, titleBar);
    }
    // Converts the integer resource id into its package:type/entry name, for example
    // com.quanevik.qzbt:id/old_password when forget_password exists but old_password does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

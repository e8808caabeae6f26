/*
 * Binds the fragment_register layout, rooted at a LinearLayout, to eight typed child fields. The
 * inflate overloads inflate without attaching, optionally add the root to a parent, and then call
 * bind. bind finds each child in a fixed order and builds the instance only when all of them are
 * present.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  /**
   * The checkbox's checked state is neither read nor set by this class; handling it is left to
   * callers.
   */
  @NonNull
  public final CheckBox isAgree;

  /**
   * This field is typed as the app's PasswordEditText, so the layout must declare that class or a
   * subclass at R.id.password for bind to succeed.
   */
  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final Button register;

  @NonNull
  public final Button sendVerify;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final EditText verify;

  /**
   * Each argument comes from a successful lookup in bind, so every field is non-null for the life
   * of the instance.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull CheckBox isAgree, @NonNull PasswordEditText password, @NonNull Button register,
      @NonNull Button sendVerify, @NonNull TextView tip, @NonNull TextView tvPolicy,
      @NonNull EditText verify) {
    this.rootView = rootView;
    this.account = account;
    this.isAgree = isAgree;
    this.password = password;
    this.register = register;
    this.sendVerify = sendVerify;
    this.tip = tip;
    this.tvPolicy = tvPolicy;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The ids account, password, send_verify, tip and verify are the same names the login binding
    // looks up. R.id constants are shared across layouts, so one constant resolves in whichever
    // tree bind searches.
    missingId: {
      id = R.id.account;
      EditText account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.isAgree;
      CheckBox isAgree = rootView.findViewById(id);
      if (isAgree == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.send_verify;
      Button sendVerify = rootView.findViewById(id);
      if (sendVerify == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.verify;
      EditText verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups succeeded. The root cast to LinearLayout
      // is the last check that can fail.
      return new FragmentRegisterBinding((LinearLayout) rootView, account, isAgree, password,
          register, sendVerify, tip, tvPolicy, verify);
    }
    // For example, a layout that lacks tv_policy but has the earlier ids leaves id at
    // R.id.tv_policy, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

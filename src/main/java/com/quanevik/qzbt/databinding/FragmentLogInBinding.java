/*
 * Wraps the fragment_log_in layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads end in bind. bind resolves every required child once
 * and hands the views to the private constructor, and it also accepts a view already inflated from
 * that layout. Once built, the instance holds only view references and does no further work.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class FragmentLogInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final LinearLayout lineVerify;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView loginType;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final Button sendVerify;

  @NonNull
  public final TextView tip;

  @NonNull
  public final EditText verify;

  @NonNull
  public final LinearLayout wchatLogin;

  /**
   * The constructor is private, so the only route to an instance is bind, which passes an argument
   * only after that view was found in the tree.
   */
  private FragmentLogInBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull TextView forgetPassword, @NonNull LinearLayout lineVerify, @NonNull Button login,
      @NonNull TextView loginType, @NonNull PasswordEditText password,
      @NonNull Button sendVerify, @NonNull TextView tip, @NonNull EditText verify,
      @NonNull LinearLayout wchatLogin) {
    this.rootView = rootView;
    this.account = account;
    this.forgetPassword = forgetPassword;
    this.lineVerify = lineVerify;
    this.login = login;
    this.loginType = loginType;
    this.password = password;
    this.sendVerify = sendVerify;
    this.tip = tip;
    this.verify = verify;
    this.wchatLogin = wchatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the parent only supplies layout params and
    // attaching is done separately below. A true flag with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its resource id into id before searching. A break out of this labelled
    // block therefore leaves id naming the first child that was not found.
    missingId: {
      id = R.id.account;
      EditText account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.line_verify;
      LinearLayout lineVerify = rootView.findViewById(id);
      if (lineVerify == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_type;
      TextView loginType = rootView.findViewById(id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = rootView.findViewById(id);
      if (password == null) {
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

      id = R.id.verify;
      EditText verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.wchat_login;
      LinearLayout wchatLogin = rootView.findViewById(id);
      if (wchatLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view tree whose root is another class throws
      // ClassCastException here, even when every child was found.
      return new FragmentLogInBinding((LinearLayout) rootView, account, forgetPassword, lineVerify,
          login, loginType, password, sendVerify, tip, verify, wchatLogin);
    }
    // This is reached only through a break. For example, if account resolves but forget_password
    // does not, id is R.id.forget_password and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

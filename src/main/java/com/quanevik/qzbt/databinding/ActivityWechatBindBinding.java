/*
 * Holds the root LinearLayout of the activity_wechat_bind layout and six child views, including a
 * PasswordEditText from the app's widget package, each found once by id. Either inflate overload
 * inflates the layout and passes the root to bind, which also works on a view inflated elsewhere.
 * bind returns an instance only when every lookup succeeds, so all fields are non-null afterwards.
 * Otherwise it throws and names the missing id.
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
import android.widget.LinearLayout;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class ActivityWechatBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final LinearLayout lineVerify;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final Button sendVerify;

  @NonNull
  public final Button submit;

  @NonNull
  public final EditText verify;

  private ActivityWechatBindBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull LinearLayout lineVerify, @NonNull PasswordEditText password,
      @NonNull Button sendVerify, @NonNull Button submit, @NonNull EditText verify) {
    this.rootView = rootView;
    this.account = account;
    this.lineVerify = lineVerify;
    this.password = password;
    this.sendVerify = sendVerify;
    this.submit = submit;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for its layout params. Attaching is done by hand below so that root
    // stays the layout itself, not the parent the inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.activity_wechat_bind, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.account;
      // findViewById searches rootView and its descendants. The result is assigned to a typed
      // local, so a view with this id but a different class fails with ClassCastException rather
      // than returning null.
      EditText account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.line_verify;
      LinearLayout lineVerify = rootView.findViewById(id);
      if (lineVerify == null) {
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

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.verify;
      EditText verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      return new ActivityWechatBindBinding((LinearLayout) rootView, account, lineVerify, password,
          sendVerify, submit, verify);
    }
    // Turns the numeric id into its package:type/name form so the message says which layout entry
    // is absent. For example, if the password lookup fails first, the message carries that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

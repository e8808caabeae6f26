/*
 * Exposes the eight required views of activity_reset_pass as typed fields next to the LinearLayout
 * root; two of them are PasswordEditText from the app's widget package. Callers use one of the two
 * inflate methods, or call bind on an existing tree. Both paths end in bind, which resolves each
 * id in turn and either returns a fully populated binding or throws NullPointerException naming
 * the missing id. Instances do not change once built.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class ActivityResetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final LinearLayout lineVerify;

  /**
   * Typed as the app's PasswordEditText, so the layout must use that class for password1; a plain
   * EditText with this id would fail the cast in bind.
   */
  @NonNull
  public final PasswordEditText password1;

  @NonNull
  public final PasswordEditText password2;

  @NonNull
  public final Button resetSubmit;

  @NonNull
  public final Button sendVerify;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final EditText verify;

  private ActivityResetPassBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull LinearLayout lineVerify, @NonNull PasswordEditText password1,
      @NonNull PasswordEditText password2, @NonNull Button resetSubmit, @NonNull Button sendVerify,
      @NonNull EaseTitleBar titleBar, @NonNull EditText verify) {
    this.rootView = rootView;
    this.account = account;
    this.lineVerify = lineVerify;
    this.password1 = password1;
    this.password2 = password2;
    this.resetSubmit = resetSubmit;
    this.sendVerify = sendVerify;
    this.titleBar = titleBar;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.activity_reset_pass, parent, false);
    // If this is true and parent is null, addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPassBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.account;
      EditText account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.line_verify;
      LinearLayout lineVerify = rootView.findViewById(id);
      if (lineVerify == null) {
        break missingId;
      }

      // password1 and password2 share the PasswordEditText type but have separate ids, and both
      // must be present.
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

      id = R.id.reset_submit;
      Button resetSubmit = rootView.findViewById(id);
      if (resetSubmit == null) {
        break missingId;
      }

      id = R.id.send_verify;
      Button sendVerify = rootView.findViewById(id);
      if (sendVerify == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.verify;
      EditText verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      // The cast assumes the root element of the tree is a LinearLayout; a different root type
      // raises ClassCastException after all eight lookups succeed.
      return new ActivityResetPassBinding((LinearLayout) rootView, account, lineVerify, password1,
          password2, resetSubmit, sendVerify, titleBar, verify);
    }
    // The reported name is the first absent id in lookup order, e.g.
    // com.quanevik.qzbt:id/password2 if account, line_verify and password1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

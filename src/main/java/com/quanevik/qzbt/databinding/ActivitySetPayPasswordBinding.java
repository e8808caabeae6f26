/*
 * Holds typed references to the activity_set_pay_password views: two PasswordEditText fields, a
 * Button and an EaseTitleBar inside a LinearLayout root. inflate builds the layout, and bind
 * checks the four ids in order before constructing the binding. Callers get either a binding with
 * every view present or a NullPointerException naming the first missing one.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class ActivitySetPayPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordEditText password1;

  @NonNull
  public final PasswordEditText password2;

  @NonNull
  public final Button submitPassword;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private ActivitySetPayPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordEditText password1, @NonNull PasswordEditText password2,
      @NonNull Button submitPassword, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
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
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, producing a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_pay_password, parent, false);
    // addView runs before bind, so if bind then throws, the inflated root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checked before password2, so a layout lacking both reports password1.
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

      return new ActivitySetPayPasswordBinding((LinearLayout) rootView, password1, password2,
          submitPassword, titleBar);
    }
    // The resource name comes from the root's own Resources, giving a string such as
    // com.quanevik.qzbt:id/submit_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the activity_re_bind_phone layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up all six required children by id and fails at the first one absent; otherwise it
 * stores them with the LinearLayout root in one immutable object. Callers then use getRoot as the
 * content view and read the public fields.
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

public final class ActivityReBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final LinearLayout lineVerify;

  @NonNull
  public final Button sendVerify;

  @NonNull
  public final Button submit;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final EditText verify;

  private ActivityReBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull LinearLayout lineVerify, @NonNull Button sendVerify, @NonNull Button submit,
      @NonNull EaseTitleBar titleBar, @NonNull EditText verify) {
    this.rootView = rootView;
    this.account = account;
    this.lineVerify = lineVerify;
    this.sendVerify = sendVerify;
    this.submit = submit;
    this.titleBar = titleBar;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a container, and the result
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params, so the tree is complete
    // before bind inspects it.
    View root = inflater.inflate(R.layout.activity_re_bind_phone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReBindPhoneBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityReBindPhoneBinding((LinearLayout) rootView, account, lineVerify,
          sendVerify, submit, titleBar, verify);
    }
    // getResourceName yields the full name, for example com.quanevik.qzbt:id/verify when only
    // verify is absent; if account and verify are both missing, the message names account, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

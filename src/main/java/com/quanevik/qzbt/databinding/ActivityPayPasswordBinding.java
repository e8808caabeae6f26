/*
 * Binds the pay password layout, giving typed access to a status text, three option views and a
 * title bar under a LinearLayout root. The inflate methods inflate the layout without attaching,
 * optionally add it to the parent, and pass it to bind. bind checks the five ids one after
 * another, so a complete binding exists only when all five are present. Otherwise it throws with
 * the resource name of the first id that is missing.
 */
package com.quanevik.qzbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityPayPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although its name begins like flSet's, this one is a TextView, while flSet is a FrameLayout.
   * The types come from the lookups in bind.
   */
  @NonNull
  public final TextView flChange;

  @NonNull
  public final TextView flForget;

  @NonNull
  public final FrameLayout flSet;

  @NonNull
  public final TextView passwordStatus;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityPayPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView flChange,
      @NonNull TextView flForget, @NonNull FrameLayout flSet, @NonNull TextView passwordStatus,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.flChange = flChange;
    this.flForget = flForget;
    this.flSet = flSet;
    this.passwordStatus = passwordStatus;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container, and the view is left
   * detached.
   */
  @NonNull
  public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order fl_change, fl_forget, fl_set, password_status, title_bar. When
   * fl_forget and title_bar are both missing, only fl_forget is reported, and title_bar is never
   * searched for.
   */
  @NonNull
  public static ActivityPayPasswordBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_change;
      TextView flChange = rootView.findViewById(id);
      if (flChange == null) {
        break missingId;
      }

      id = R.id.fl_forget;
      TextView flForget = rootView.findViewById(id);
      if (flForget == null) {
        break missingId;
      }

      id = R.id.fl_set;
      FrameLayout flSet = rootView.findViewById(id);
      if (flSet == null) {
        break missingId;
      }

      id = R.id.password_status;
      TextView passwordStatus = rootView.findViewById(id);
      if (passwordStatus == null) {
        break missingId;
      }

      // title_bar is an id that bind methods for other layouts also look up. Each search is
      // limited to the tree under the rootView passed in, so matching ids in other layouts do not
      // interfere.
      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root is then cast to LinearLayout, and any
      // other root type fails with ClassCastException.
      return new ActivityPayPasswordBinding((LinearLayout) rootView, flChange, flForget, flSet,
          passwordStatus, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

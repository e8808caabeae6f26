/*
 * Binds the payment success layout, exposing two buttons and a title bar as final fields of a
 * LinearLayout root. inflate creates the layout, attaches it only on request, and passes it to
 * bind. bind fails fast with the resource name of the first missing id.
 */
package com.quanevik.qzbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button lookOrder;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull Button lookOrder, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.lookOrder = lookOrder;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The explicit addView below does, and only for a true flag with a
   * non-null parent.
   */
  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks back, then look_order, then title_bar. With look_order missing, the message ends in
   * :id/look_order, and title_bar is not checked.
   */
  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.look_order;
      Button lookOrder = rootView.findViewById(id);
      if (lookOrder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root that is not a LinearLayout surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, back, lookOrder, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_change_bind_phone to typed fields: a Button, a TextView and an
 * EaseTitleBar under a LinearLayout root. bind resolves them in declaration order and returns an
 * instance only when all three exist, throwing NullPointerException for the first absent one. The
 * inflate overloads just create the tree first.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_change_bind_phone.xml'.
 */
public final class ActivityChangeBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePhone;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Stores the references bind found; nothing here re-checks them, so the constructor relies on
   * bind's null checks.
   */
  private ActivityChangeBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePhone, @NonNull TextView phone, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.changePhone = changePhone;
    this.phone = phone;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false keeps the inflater from attaching the view; the
    // explicit addView below handles that instead.
    View root = inflater.inflate(R.layout.activity_change_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.change_phone;
      Button changePhone = rootView.findViewById(id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityChangeBindPhoneBinding((LinearLayout) rootView, changePhone, phone,
          titleBar);
    }
    // getResourceName turns the integer id into its package:type/entry form, such as
    // com.quanevik.qzbt:id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

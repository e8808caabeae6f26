/*
 * Binds the logout action sheet layout: a LinearLayout root holding four TextViews found by id.
 * The inflate overloads always build the root unattached and then hand it to bind. bind collects
 * all four in order and throws a NullPointerException naming the first id it cannot resolve, so a
 * returned instance never holds a null field.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevik.qzbt.R;

public final class EmLogoutActionsheetBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tip;

  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final TextView toBack;

  @androidx.annotation.NonNull
  public final TextView toDelete;

  private EmLogoutActionsheetBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tip, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull TextView toBack, @androidx.annotation.NonNull TextView toDelete) {
    this.rootView = rootView;
    this.tip = tip;
    this.title = title;
    this.toBack = toBack;
    this.toDelete = toDelete;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmLogoutActionsheetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortcut for inflating the sheet as a standalone view, with no parent for layout params and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmLogoutActionsheetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_logout_actionsheet, parent, false);
    // Attaching happens only after inflation succeeds. If bind later throws, the root is already
    // in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmLogoutActionsheetBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in order tip, title, to_back, to_delete, and each one overwrites id just before
    // searching, so the exception always names the earliest gap.
    missingId: {
      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_back;
      TextView toBack = (TextView) rootView.findViewById(id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.to_delete;
      TextView toDelete = (TextView) rootView.findViewById(id);
      if (toDelete == null) {
        break missingId;
      }

      // All four lookups succeeded here. The cast is the only remaining way this method can fail
      // on a view of the wrong root type.
      return new EmLogoutActionsheetBinding((LinearLayout) rootView, tip, title, toBack, toDelete);
    }
    // Only reached through a break; id then holds the id of the view that findViewById returned
    // null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

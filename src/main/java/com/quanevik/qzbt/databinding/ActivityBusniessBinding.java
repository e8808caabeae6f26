/*
 * Binds the four views of the layout inflated from R.layout.activity_busniess to public final
 * fields: two EditTexts, a Button and an EaseTitleBar under a LinearLayout root. Both inflate
 * overloads funnel into bind. bind resolves each id once and either returns a fully populated
 * instance or throws NullPointerException naming the first id it could not resolve.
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

/**
 * This class contains a view binding of the layout file 'activity_busniess.xml'.
 */
public final class ActivityBusniessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button submit;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityBusniessBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull Button submit, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusniessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusniessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params. The optional addView
    // below does the attaching, which keeps it from happening twice.
    View root = inflater.inflate(R.layout.activity_busniess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusniessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // A lookup that returns null jumps straight past the constructor call, with id still holding
      // the id that failed.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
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

      // The cast assumes the inflated root is a LinearLayout; calling bind on any other root type
      // that has all four views throws ClassCastException.
      return new ActivityBusniessBinding((LinearLayout) rootView, etContent, etPhone, submit,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the em_activity_edit_name layout, which has a LinearLayout root and five children: an
 * EditText, an ImageView, an EaseImageView, a Button and an EaseTitleBar. inflate creates the view
 * tree and defers to bind, which fetches each child by id once and builds an instance only when
 * all five are present. Callers then reach the views through the final fields and the root through
 * getRoot.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class EmActivityEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageView groupChangeClear;

  @NonNull
  public final EaseImageView groupImg;

  @NonNull
  public final Button submitGroup;

  @NonNull
  public final EaseTitleBar titleBar;

  private EmActivityEditNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGroupName, @NonNull ImageView groupChangeClear,
      @NonNull EaseImageView groupImg, @NonNull Button submitGroup,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.groupChangeClear = groupChangeClear;
    this.groupImg = groupImg;
    this.submitGroup = submitGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached, with no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return parent. root is
    // therefore always the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.em_activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityEditNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // First lookup. If et_group_name is absent, id keeps this value and the error names it, even
      // when later views are also missing.
      id = R.id.et_group_name;
      EditText etGroupName = rootView.findViewById(id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.group_change_clear;
      ImageView groupChangeClear = rootView.findViewById(id);
      if (groupChangeClear == null) {
        break missingId;
      }

      id = R.id.group_img;
      EaseImageView groupImg = rootView.findViewById(id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.submit_group;
      Button submitGroup = rootView.findViewById(id);
      if (submitGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class throws ClassCastException here
      // instead of the missing-view error.
      return new EmActivityEditNameBinding((LinearLayout) rootView, etGroupName, groupChangeClear,
          groupImg, submitGroup, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

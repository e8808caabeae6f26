/*
 * Binds the activity_user_info layout: a TextView at saveName, a title bar, an avatar ImageView, a
 * nickname EditText and a phone TextView, under a LinearLayout root. Inflation and binding share
 * bind, which checks the five ids in order. If one is not found, it throws naming that id before
 * any object exists.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saveName;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final EditText userNick;

  @NonNull
  public final TextView userPhone;

  /**
   * Reached only after all five lookups in bind have succeeded.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView saveName,
      @NonNull EaseTitleBar titleBar, @NonNull ImageView userAvatar, @NonNull EditText userNick,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.saveName = saveName;
    this.titleBar = titleBar;
    this.userAvatar = userAvatar;
    this.userNick = userNick;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the result is the layout's root; attaching to parent is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if both user_avatar and user_phone were absent, the block exits at user_avatar,
    // and that is the id reported.
    missingId: {
      id = R.id.saveName;
      TextView saveName = rootView.findViewById(id);
      if (saveName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_nick;
      EditText userNick = rootView.findViewById(id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, saveName, titleBar, userAvatar,
          userNick, userPhone);
    }
    // Maps the id to its qualified resource name, for example one ending in :id/user_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_remove_member_reason layout to code by collecting its button, text input,
 * title bar, EaseImageView and name TextView under the LinearLayout root. inflate creates the tree
 * from this layout and passes it to bind. bind can also wrap a tree inflated elsewhere, as long as
 * that tree has the same ids and a LinearLayout root. The returned object only holds references
 * and keeps no other state.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class ActivityRemoveMemberReasonBinding implements ViewBinding {
  /**
   * The exact view given to bind, returned by getRoot and typed as LinearLayout through the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoveMember;

  @NonNull
  public final EditText etRemoveReason;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final EaseImageView userImg;

  @NonNull
  public final TextView userName;

  private ActivityRemoveMemberReasonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoveMember, @NonNull EditText etRemoveReason,
      @NonNull EaseTitleBar titleBar, @NonNull EaseImageView userImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnRemoveMember = btnRemoveMember;
    this.etRemoveReason = etRemoveReason;
    this.titleBar = titleBar;
    this.userImg = userImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveMemberReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for when no container is known; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveMemberReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remove_member_reason, parent, false);
    // With attachToParent false, the root stays detached and the caller adds getRoot to a
    // container itself; with true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveMemberReasonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which id an error reports when several
      // views are missing.
      id = R.id.btn_remove_member;
      Button btnRemoveMember = rootView.findViewById(id);
      if (btnRemoveMember == null) {
        break missingId;
      }

      id = R.id.et_remove_reason;
      EditText etRemoveReason = rootView.findViewById(id);
      if (etRemoveReason == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_img;
      EaseImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Every local passed here has been null-checked above, which is what lets the constructor's
      // @NonNull parameters hold.
      return new ActivityRemoveMemberReasonBinding((LinearLayout) rootView, btnRemoveMember,
          etRemoveReason, titleBar, userImg, userName);
    }
    // getResources on the root view resolves the integer id to a readable name, such as
    // com.quanevik.qzbt:id/user_img, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

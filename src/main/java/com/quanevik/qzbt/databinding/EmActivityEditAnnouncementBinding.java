/*
 * Binds the em_activity_edit_announcement layout: a LinearLayout root with an EditText, an
 * EaseImageView, a Button, an EaseTitleBar and a TextView, the two Ease types coming from the
 * easeui widget package. Callers get an instance from inflate, which inflates the layout and calls
 * bind, or from bind on an existing view. Every field is set from a successful lookup, so an
 * instance never holds a null view.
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
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;

public final class EmActivityEditAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText groupAnnouncement;

  @NonNull
  public final EaseImageView groupImg;

  @NonNull
  public final Button submitGroup;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final TextView tvGroupName;

  private EmActivityEditAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupAnnouncement, @NonNull EaseImageView groupImg,
      @NonNull Button submitGroup, @NonNull EaseTitleBar titleBar, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.groupAnnouncement = groupAnnouncement;
    this.groupImg = groupImg;
    this.submitGroup = submitGroup;
    this.titleBar = titleBar;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityEditAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityEditAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's own root. Attaching,
    // if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_edit_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityEditAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and stop at the first null. A layout missing both group_img and
    // title_bar therefore reports group_img.
    missingId: {
      id = R.id.group_announcement;
      EditText groupAnnouncement = rootView.findViewById(id);
      if (groupAnnouncement == null) {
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
      // The view under title_bar must be an EaseTitleBar; a view of another class there throws
      // ClassCastException on this assignment.
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new EmActivityEditAnnouncementBinding((LinearLayout) rootView, groupAnnouncement,
          groupImg, submitGroup, titleBar, tvGroupName);
    }
    // getResourceName turns the id into its full resource name for the message. The exception
    // thrown is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

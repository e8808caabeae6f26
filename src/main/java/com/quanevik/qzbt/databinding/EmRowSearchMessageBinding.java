/*
 * Binds one row of the message search results: an avatar, a message label and a time label under a
 * LinearLayout root. The inflate overloads produce an unattached root and delegate to bind. bind
 * searches for each child by id and throws, naming the missing id, if any lookup returns null.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.quanevik.qzbt.R;

public final class EmRowSearchMessageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final EaseImageView avatar;

  /**
   * This field refers to the same object as rootView, not to a separate child, so changes to it
   * affect the row's root.
   */
  @androidx.annotation.NonNull
  public final LinearLayout listIteaseLayout;

  @androidx.annotation.NonNull
  public final TextView message;

  @androidx.annotation.NonNull
  public final TextView time;

  private EmRowSearchMessageBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull EaseImageView avatar,
      @androidx.annotation.NonNull LinearLayout listIteaseLayout, @androidx.annotation.NonNull TextView message,
      @androidx.annotation.NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.listIteaseLayout = listIteaseLayout;
    this.message = message;
    this.time = time;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmRowSearchMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmRowSearchMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_row_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmRowSearchMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      EaseImageView avatar = (EaseImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no id check and cannot
      // trigger the missing-view exception.
      LinearLayout listIteaseLayout = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as listIteaseLayout; both casts are of
      // the same object.
      return new EmRowSearchMessageBinding((LinearLayout) rootView, avatar, listIteaseLayout, message,
          time);
    }
    // Reported id is whichever of avatar, message or time was looked up last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

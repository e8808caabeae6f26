/*
 * Binds five views that a layout places directly into a caller-supplied parent, so the parent
 * doubles as the binding's root. inflate requires that parent, inflates into it and binds it. bind
 * looks up an avatar, a name, a time text, an unread image and a container by id. All five must be
 * present, or bind throws with the first missing id's resource name, so a returned binding has
 * every field set.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanevik.qzbt.R;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final ImageView notificationUnreadMsg;

  @NonNull
  public final ConstraintLayout platformNotification;

  private LayoutNotificationBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull TextView notificationTime,
      @NonNull ImageView notificationUnreadMsg,
      @NonNull ConstraintLayout platformNotification) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.notificationTime = notificationTime;
    this.notificationUnreadMsg = notificationUnreadMsg;
    this.platformNotification = platformNotification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails before any inflation, because the inflated views are added into
    // parent and parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated views to it, so nothing needs adding
    // afterwards.
    inflater.inflate(R.layout.layout_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = rootView.findViewById(id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_unread_msg;
      ImageView notificationUnreadMsg = rootView.findViewById(id);
      if (notificationUnreadMsg == null) {
        break missingId;
      }

      id = R.id.platform_notification;
      ConstraintLayout platformNotification = rootView.findViewById(id);
      if (platformNotification == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View works as the root, including the parent
      // passed in by inflate.
      return new LayoutNotificationBinding(rootView, avatar, name, notificationTime,
          notificationUnreadMsg, platformNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

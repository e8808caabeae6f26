/*
 * Binds the activity_notification layout: the root LinearLayout, a Banner at banner, a
 * RecyclerView at notification_recycler, a SwipeRefreshLayout at swipe_layout and an EaseTitleBar
 * at title_bar. inflate builds the view tree and passes its root to bind. bind resolves the four
 * ids in that order below the root. It returns a binding only if all four are found, and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package com.quanevik.qzbt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.youth.banner.Banner;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.banner is the same id the news layout's binding uses, but findViewById searches only
   * under this binding's root, so each binding gets the banner of its own layout.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView notificationRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView notificationRecycler, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.notificationRecycler = notificationRecycler;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only supplies layout parameters; the view is added
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each search so that, after a break, it still holds the id that
      // failed; for example, if notification_recycler is absent, the checks stop there and
      // swipe_layout and title_bar are never looked up.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.notification_recycler;
      RecyclerView notificationRecycler = rootView.findViewById(id);
      if (notificationRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityNotificationBinding((LinearLayout) rootView, banner, notificationRecycler,
          swipeLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

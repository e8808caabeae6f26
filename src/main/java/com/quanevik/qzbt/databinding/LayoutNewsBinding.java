/*
 * Binds five views that a layout adds into an existing parent, so the binding has no root of its
 * own. inflate always needs a parent: it inflates into that parent and binds the parent itself, so
 * getRoot returns that container. bind searches the given view's subtree for an avatar, two text
 * views, an unread image and a container, and throws with the first id it cannot find.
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

public final class LayoutNewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final ImageView newsUnreadMsg;

  @NonNull
  public final ConstraintLayout platformNews;

  private LayoutNewsBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull TextView newsTime, @NonNull ImageView newsUnreadMsg,
      @NonNull ConstraintLayout platformNews) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.newsTime = newsTime;
    this.newsUnreadMsg = newsUnreadMsg;
    this.platformNews = platformNews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it and returns
    // the parent. That is why the next line binds parent rather than this call's result.
    inflater.inflate(R.layout.layout_news, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups cover the parent's whole subtree. They can match views that were already in the
    // parent before this inflation as well as the newly added ones.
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

      id = R.id.news_time;
      TextView newsTime = rootView.findViewById(id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.news_unread_msg;
      ImageView newsUnreadMsg = rootView.findViewById(id);
      if (newsUnreadMsg == null) {
        break missingId;
      }

      id = R.id.platform_news;
      ConstraintLayout platformNews = rootView.findViewById(id);
      if (platformNews == null) {
        break missingId;
      }

      return new LayoutNewsBinding(rootView, avatar, name, newsTime, newsUnreadMsg, platformNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

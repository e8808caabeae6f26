/*
 * Binds the chat list fragment layout: a LinearLayout root holding a conversation list, an error
 * item container, a menu icon and two included sub-layouts. Both inflate overloads create the root
 * unattached and pass it to bind. bind resolves the direct children by id and wraps each included
 * sub-layout's root in its own binding by calling that binding's bind. If any lookup returns null,
 * bind throws with the resource name of that id.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.EaseConversationList;

public final class FragmentChatListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final EaseConversationList conversationListView;

  @androidx.annotation.NonNull
  public final FrameLayout errorItemContainer;

  @androidx.annotation.NonNull
  public final ImageView menu;

  /**
   * A nested binding rather than a view. Its root and children are reached through the
   * LayoutNewsBinding object, not through fields of this class.
   */
  @androidx.annotation.NonNull
  public final LayoutNewsBinding platformNews;

  @androidx.annotation.NonNull
  public final LayoutNotificationBinding platformNotification;

  private FragmentChatListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull EaseConversationList conversationListView,
      @androidx.annotation.NonNull FrameLayout errorItemContainer, @androidx.annotation.NonNull ImageView menu,
      @androidx.annotation.NonNull LayoutNewsBinding platformNews,
      @androidx.annotation.NonNull LayoutNotificationBinding platformNotification) {
    this.rootView = rootView;
    this.conversationListView = conversationListView;
    this.errorItemContainer = errorItemContainer;
    this.menu = menu;
    this.platformNews = platformNews;
    this.platformNotification = platformNotification;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentChatListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentChatListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always receives the layout root; attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentChatListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The id variable names the failing resource on exit, so it must be set before every lookup,
    // including those for the included layouts.
    missingId: {
      id = R.id.conversationListView;
      EaseConversationList conversationListView = (EaseConversationList) rootView.findViewById(id);
      if (conversationListView == null) {
        break missingId;
      }

      id = R.id.errorItemContainer;
      FrameLayout errorItemContainer = (FrameLayout) rootView.findViewById(id);
      if (errorItemContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = (ImageView) rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.platform_news;
      // The included layout's root is fetched as a plain View, because its concrete type belongs
      // to the nested binding, which performs its own cast.
      View platformNews = rootView.findViewById(id);
      if (platformNews == null) {
        break missingId;
      }
      // The nested bind runs on the included view. Any exception it throws leaves this method
      // directly, without passing through the missingId exit below.
      LayoutNewsBinding binding_platformNews = LayoutNewsBinding.bind(platformNews);

      id = R.id.platform_notification;
      View platformNotification = rootView.findViewById(id);
      if (platformNotification == null) {
        break missingId;
      }
      // Runs only after the news binding succeeded, so the news sub-layout is already bound when
      // the notification sub-layout is resolved.
      LayoutNotificationBinding binding_platformNotification = LayoutNotificationBinding.bind(platformNotification);

      // Stores the two nested bindings rather than their root views; the root is cast to
      // LinearLayout here.
      return new FragmentChatListBinding((LinearLayout) rootView, conversationListView,
          errorItemContainer, menu, binding_platformNews, binding_platformNotification);
    }
    // Only failures of the five direct lookups reach this message. The last id written, for
    // example platform_notification, is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves avatars and display names for chat rows. Every lookup starts with getSenderInfo, which
 * finds the sender's cached entry in GroupPersonManager for the message's group. If that misses,
 * it falls back to the userName and userLogo message attributes. Conversation rows then also try
 * the conversation's JSON ext field, and the last resort is the sender account or a default image.
 * loadAvatar is the shared image path.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.db.GroupPersonManager;
import com.hyphenate.easeui.db.IMShopBean;

/**
 * 聊天里的头像和昵称。发消息的人在消息属性 userName / userLogo 里带上自己的名称和头像
 * （店主为店铺名和店铺 logo），并按群缓存在 GroupPersonManager（shop.db）里。
 */
public class EaseUserUtils {

    /** 消息发送者的头像：优先本地缓存（可能已被更新），其次消息属性 */
    public static void setUserAvatarNick(Context context, EMMessage message, ImageView imageView) {
        // A cache hit wins even when its logo is empty; the message attribute is then not
        // consulted, and loadAvatar shows the default head.
        IMShopBean info = getSenderInfo(context, message);
        String logo = info != null ? info.getLogo() : message.getStringAttribute("userLogo", null);
        loadAvatar(context, logo, imageView);
    }

    /** 单聊会话行：对方最近一条消息里的名称和头像 */
    public static void setUserAvatarNick(Context context, EMConversation conversation, EMMessage message,
                                         ImageView imageView, TextView textView) {
        IMShopBean info = getSenderInfo(context, message);
        // Name and logo come from the same source, so a cached name is always paired with the
        // cached logo.
        String name = info != null ? info.getName() : message.getStringAttribute("userName", null);
        String logo = info != null ? info.getLogo() : message.getStringAttribute("userLogo", null);
        // The ext field is used only when no name was found. When it supplies an other user, its
        // img replaces the logo too, even if a logo was already known.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(conversation.getExtField())) {
            // 还没缓存时用会话扩展里保存的对方信息
            ConversationExtEBean ext = new Gson().fromJson(conversation.getExtField(), ConversationExtEBean.class);
            if (ext != null && ext.getOtherUser() != null) {
                name = ext.getOtherUser().getName();
                logo = ext.getOtherUser().getImg();
            }
        }
        // With no name from any source, the sender account from getFrom is shown.
        textView.setText(TextUtils.isEmpty(name) ? message.getFrom() : name);
        loadAvatar(context, logo, imageView);
    }

    /** 群头像：IM 群没有头像，统一用默认图 */
    public static void setGroupAvatar(Context context, EMGroup group, ImageView imageView) {
        imageView.setImageResource(R.drawable.default_img);
    }

    /** 只知道账号时用默认头像 */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        imageView.setImageResource(R.drawable.defualt_head);
    }

    /** 只知道账号时显示账号 */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(username);
        }
    }

    /** 发送者在这条消息所属群里的缓存信息；消息没带群号时为 null */
    public static IMShopBean getSenderInfo(Context context, EMMessage message) {
        // An explicit groupId attribute takes precedence; for group-chat messages without it, the
        // recipient from getTo is the group. A single-chat message without the attribute returns
        // null, so callers use the message attributes instead.
        String groupId = message.getStringAttribute("groupId", null);
        if (TextUtils.isEmpty(groupId) && message.getChatType() == EMMessage.ChatType.GroupChat) {
            groupId = message.getTo();
        }
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        // The cache is keyed by both sender account and group, so an entry stored under one group
        // is not found for another.
        return GroupPersonManager.getInstance(context).getShopInfo(message.getFrom(), groupId);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // A null or empty URL sets the default head at once without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.defualt_head);
            return;
        }
        // The default head is shown while loading and again if loading fails, so the view never
        // keeps a previous user's picture.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.defualt_head)
                .error(R.drawable.defualt_head)
                .into(imageView);
    }

    /** 发送者的显示名称：缓存、消息属性，最后是账号 */
    public static String getSenderName(Context context, EMMessage message) {
        IMShopBean info = getSenderInfo(context, message);
        // This uses the same order as the avatar: cached entry, then the userName attribute, then
        // the account.
        String name = info != null ? info.getName() : message.getStringAttribute("userName", null);
        return TextUtils.isEmpty(name) ? message.getFrom() : name;
    }
}

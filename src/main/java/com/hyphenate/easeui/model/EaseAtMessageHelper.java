/*
 * Keeps two kinds of @-mention state. One is the set of groups with an unread mention of the
 * current account, persisted as a string set in SharedPreferences. The other is the mentions in
 * the message being typed, held only in memory. Incoming messages go through parseMessages, which
 * uses isAtMeMsg to add their group ids; removeAtMeGroup clears one group. While composing,
 * addAtUser records account and shown name, getAtUsersInText keeps those whose "@name" is still in
 * the text, setAtUsers writes them as a JSON array attribute, and clearAtUsers resets the list.
 * Each collection is guarded by synchronizing on itself.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群聊里的 @ 消息：发送时在 "em_at_list" 属性里写被 @ 的账号（或 "ALL"），
 * 收到 @ 自己的消息后记下该群，会话列表据此显示“[有人@我]”，打开该群聊天时清除。
 */
public class EaseAtMessageHelper {

    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    private static final String PREF_NAME = "ease_at_message";
    private static final String PREF_KEY = "at_me_groups";

    private static EaseAtMessageHelper instance;

    /** 有未读 @ 我 消息的群 */
    private final Set<String> atMeGroupList = new HashSet<>();
    /** 正在输入的消息里 @ 的账号和输入框里显示的名称 */
    private final Map<String, String> toAtUsers = new LinkedHashMap<>();

    /** 读取记录时的应用 */
    private final Context context;

    /**
     * Loads the persisted groups once. With no context yet, the set starts empty.
     */
    private EaseAtMessageHelper() {
        context = EMClient.getInstance().getContext();
        SharedPreferences sp = prefs();
        if (sp != null) {
            atMeGroupList.addAll(sp.getStringSet(PREF_KEY, new HashSet<String>()));
        }
    }

    /**
     * A new instance also drops any pending toAtUsers, because they live only in memory.
     */
    public static synchronized EaseAtMessageHelper get() {
        // 应用重新创建时重新读取
        if (instance == null || instance.context != EMClient.getInstance().getContext()) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * Reads the context from EMClient on every call, so before a context exists it returns null
     * and both load and save do nothing.
     */
    private static SharedPreferences prefs() {
        Context context = EMClient.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void save() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // A copy is stored rather than the live field, and apply writes asynchronously.
            sp.edit().putStringSet(PREF_KEY, new HashSet<>(atMeGroupList)).apply();
        }
    }

    /** 输入框里 @ 了某人，输入框里显示的是 "@" + shownName */
    public void addAtUser(String username, String shownName) {
        synchronized (toAtUsers) {
            toAtUsers.put(username, shownName);
        }
    }

    /** 消息文字里仍含有 "@名称" 的才算 @ 了他 */
    public List<String> getAtUsersInText(String content) {
        List<String> list = new ArrayList<>();
        synchronized (toAtUsers) {
            for (Map.Entry<String, String> entry : toAtUsers.entrySet()) {
                // With toAtUsers {u1 → "Tea"}, the text "hi @Tea" yields [u1]. If the user deleted
                // "@Tea" from the text, u1 is left out even though it was added.
                if (content != null && content.contains("@" + entry.getValue())) {
                    list.add(entry.getKey());
                }
            }
        }
        return list;
    }

    public void clearAtUsers() {
        synchronized (toAtUsers) {
            toAtUsers.clear();
        }
    }

    /** 群 groupId 是否有 @ 我 的未读消息 */
    public boolean hasAtMeMsg(String groupId) {
        synchronized (atMeGroupList) {
            return atMeGroupList.contains(groupId);
        }
    }

    public void removeAtMeGroup(String groupId) {
        synchronized (atMeGroupList) {
            // Writes to storage only when the group was actually present.
            if (atMeGroupList.remove(groupId)) {
                save();
            }
        }
    }

    /** 消息是否 @ 了当前账号（或 @ 所有人） */
    public boolean isAtMeMsg(EMMessage message) {
        // Only group chats can carry a mention.
        if (message.getChatType() != EMMessage.ChatType.GroupChat) {
            return false;
        }
        String me = EMClient.getInstance().getCurrentUser();
        String value = message.getStringAttribute(MESSAGE_ATTR_AT_MSG, "");
        // "ALL" matches in any letter case and means every member is mentioned.
        if (MESSAGE_ATTR_VALUE_AT_MSG_ALL.equalsIgnoreCase(value)) {
            return true;
        }
        // A missing attribute reads as the "" default and, like any value not starting with "[",
        // is treated as no mention.
        if (value == null || !value.startsWith("[")) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                // Entries must equal the current account exactly.
                if (array.getString(i).equals(me)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 收到的消息里有 @ 我的，记下它的群 */
    public void parseMessages(List<EMMessage> messages) {
        boolean changed = false;
        synchronized (atMeGroupList) {
            for (EMMessage message : messages) {
                // add returns false for a group that is already recorded, so save runs only when a
                // new group appears. The message's to field is the group id.
                if (isAtMeMsg(message) && atMeGroupList.add(message.getTo())) {
                    changed = true;
                }
            }
            if (changed) {
                save();
            }
        }
    }

    /** 发送前把 @ 的账号写进消息属性 */
    public static void setAtUsers(EMMessage message, List<String> usernames) {
        // With no accounts, the message is sent without the attribute.
        if (usernames == null || usernames.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (String username : usernames) {
            array.put(username);
        }
        // For example, accounts u1 and u2 are stored as the string ["u1","u2"], which isAtMeMsg
        // later parses.
        message.setAttribute(MESSAGE_ATTR_AT_MSG, array.toString());
    }
}

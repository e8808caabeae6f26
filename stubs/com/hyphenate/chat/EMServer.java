/*
 * Stand-in for the Hyphenate (Easemob) IM SDK: the IM server. The real server cannot be had, so this one
 * in-JVM store keeps the IM accounts, the groups, every user's conversations and messages, and the
 * device state (who is logged in on this device). EMClient and its managers are the device side and read
 * and write this store; the app's backend stand-in calls the methods below directly, as a real backend
 * calls its IM server's REST API.
 *
 * Backend API (all thread-safe; bad input throws IllegalArgumentException):
 *   EMServer.get()                                   the one store of this JVM
 *   boolean createAccount(user, password)            register an IM account; false if the name is taken
 *   boolean hasAccount(user)
 *   void    changePassword(user, newPassword)
 *   EMGroup createGroup(groupId, name, description, owner, members...)
 *                                                    owner and members need accounts; the id must be new
 *   void    updateGroup(groupId, name, description)  a null argument keeps the old value
 *   boolean addMember(groupId, user)                 false if already in the group
 *   boolean removeMember(groupId, user)              false if not a member; the owner cannot be removed
 *   boolean destroyGroup(groupId)                    false if there is no such group
 *   EMGroup getGroup(groupId)                        null if there is no such group
 *   List<EMGroup> getGroupsOf(user)                  groups the user owns or belongs to
 *   EMMessage sendText(from, to, toGroup, text, attributes)
 *                                                    a text message sent by the server, e.g. from "admin";
 *                                                    delivered like a user's message, no sender copy kept
 *   List<EMMessage> getMessages(user, conversationId) what that user's device would show (copies)
 *   void    reset()                                  forget everything, including the device login
 *
 * Rules: a message sent by a user lands in the sender's conversation and in a receive copy (unread) in
 * each recipient's conversation: the other user for a single chat, every member but the sender for a
 * group chat. When a recipient is the user logged in on this device, EMChatManager's listeners hear of it
 * on the main thread; group changes that touch that user reach EMGroupManager's listeners the same way.
 * A user removed from a group, and every member of a destroyed group, loses that group's conversation.
 * EMGroup.getMembers() lists the members without the owner; getMemberCount() counts the owner too.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EMServer {
    private static final EMServer INSTANCE = new EMServer();

    /** Server-side state of one account. */
    static final class Account {
        String password;
        boolean noDisturb;
        int startHour;
        int endHour = 24;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private String deviceUser;
    private long lastId;

    private EMServer() { }
    public static EMServer get() { return INSTANCE; }

    public synchronized void reset() {
        accounts.clear();
        groups.clear();
        conversations.clear();
        deviceUser = null;
    }

    // ---- accounts ----

    public synchronized boolean createAccount(String user, String password) {
        if (isEmpty(user) || isEmpty(password)) throw new IllegalArgumentException("user and password are required");
        if (accounts.containsKey(user)) return false;
        Account account = new Account();
        account.password = password;
        accounts.put(user, account);
        return true;
    }

    public synchronized boolean hasAccount(String user) { return user != null && accounts.containsKey(user); }

    public synchronized void changePassword(String user, String newPassword) {
        if (isEmpty(newPassword)) throw new IllegalArgumentException("password is required");
        requireAccount(user).password = newPassword;
    }

    // ---- groups ----

    public synchronized EMGroup createGroup(String groupId, String name, String description, String owner, String... members) {
        if (isEmpty(groupId)) throw new IllegalArgumentException("group id is required");
        if (groups.containsKey(groupId)) throw new IllegalArgumentException("group " + groupId + " exists");
        requireAccount(owner);
        for (String member : members) requireAccount(member);
        EMGroup group = new EMGroup(groupId, name, description, owner);
        for (String member : members) group.add(member);
        groups.put(groupId, group);
        if (deviceUser != null && !deviceUser.equals(owner) && group.has(deviceUser)) {
            EMClient.getInstance().groupManager().notify(l -> l.onAutoAcceptInvitationFromGroup(groupId, owner, null));
        }
        return group;
    }

    public synchronized void updateGroup(String groupId, String name, String description) {
        EMGroup group = requireGroup(groupId);
        group.update(name, description);
        if (group.has(deviceUser)) EMClient.getInstance().groupManager().notify(l -> l.onSpecificationChanged(group));
    }

    public synchronized boolean addMember(String groupId, String user) {
        EMGroup group = requireGroup(groupId);
        requireAccount(user);
        if (!group.add(user)) return false;
        if (user.equals(deviceUser)) {
            EMClient.getInstance().groupManager().notify(l -> l.onAutoAcceptInvitationFromGroup(groupId, group.getOwner(), null));
        } else if (group.has(deviceUser)) {
            EMClient.getInstance().groupManager().notify(l -> l.onMemberJoined(groupId, user));
        }
        return true;
    }

    public synchronized boolean removeMember(String groupId, String user) {
        EMGroup group = requireGroup(groupId);
        if (group.getOwner().equals(user)) throw new IllegalArgumentException("the owner cannot be removed");
        if (!group.remove(user)) return false;
        deleteConversation(user, groupId);
        if (user.equals(deviceUser)) {
            EMClient.getInstance().groupManager().notify(l -> l.onUserRemoved(groupId, group.getGroupName()));
        } else if (group.has(deviceUser)) {
            EMClient.getInstance().groupManager().notify(l -> l.onMemberExited(groupId, user));
        }
        return true;
    }

    public synchronized boolean destroyGroup(String groupId) {
        EMGroup group = groups.remove(groupId);
        if (group == null) return false;
        deleteConversation(group.getOwner(), groupId);
        for (String member : group.getMembers()) deleteConversation(member, groupId);
        if (group.has(deviceUser)) {
            EMClient.getInstance().groupManager().notify(l -> l.onGroupDestroyed(groupId, group.getGroupName()));
        }
        return true;
    }

    public synchronized EMGroup getGroup(String groupId) { return groupId == null ? null : groups.get(groupId); }

    public synchronized List<EMGroup> getGroupsOf(String user) {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) if (group.has(user)) list.add(group);
        return list;
    }

    // ---- messages ----

    public EMMessage sendText(String from, String to, boolean toGroup, String text, Map<String, Object> attributes) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(from);
        message.setChatType(toGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        if (attributes != null) message.putAttributes(attributes);
        synchronized (this) {
            int error = deliver(message);
            if (error != EMError.EM_NO_ERROR) throw new IllegalArgumentException("cannot deliver to " + to + " (error " + error + ")");
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        return message;
    }

    public synchronized List<EMMessage> getMessages(String user, String conversationId) {
        Map<String, EMConversation> map = conversations.get(user);
        EMConversation conversation = map == null ? null : map.get(conversationId);
        return conversation == null ? new ArrayList<>() : conversation.getAllMessages();
    }

    // ---- device side (EMClient and its managers) ----

    synchronized String deviceUser() { return deviceUser; }
    synchronized void setDeviceUser(String user) { deviceUser = user; }
    synchronized Account account(String user) { return user == null ? null : accounts.get(user); }

    synchronized String nextMsgId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis() * 1000);
        return String.valueOf(lastId);
    }

    /** The conversation of the given user's device, created on demand when create is set. */
    synchronized EMConversation conversation(String owner, String id, EMConversation.EMConversationType type, boolean create) {
        if (id == null) return null;
        Map<String, EMConversation> map = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        EMConversation conversation = map.get(id);
        if (conversation == null && create) {
            if (type == null) type = groups.containsKey(id) ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    synchronized Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> map = conversations.get(owner);
        return map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
    }

    synchronized boolean deleteConversation(String owner, String id) {
        Map<String, EMConversation> map = conversations.get(owner);
        return map != null && map.remove(id) != null;
    }

    /** Sends a message of the device user: keeps it in the sender's conversation, then delivers it. */
    synchronized int send(EMMessage message) {
        String from = message.getFrom();
        if (from == null || !from.equals(deviceUser)) return EMError.USER_NOT_LOGIN;
        if (isEmpty(message.getTo()) || message.getBody() == null) return EMError.MESSAGE_INVALID;
        conversation(from, message.conversationId(), convType(message), true).insertMessage(message);
        return deliver(message);
    }

    /** Puts a receive copy into each recipient's conversation and tells the device user's listeners. */
    private int deliver(EMMessage message) {
        String from = message.getFrom();
        List<String> recipients = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (!accounts.containsKey(message.getTo())) return EMError.USER_NOT_FOUND;
            if (!message.getTo().equals(from)) recipients.add(message.getTo());
        } else {
            EMGroup group = groups.get(message.getTo());
            if (group == null) return EMError.GROUP_INVALID_ID;
            if (accounts.containsKey(from) && !group.has(from)) return EMError.GROUP_NOT_JOINED;
            if (!group.getOwner().equals(from)) recipients.add(group.getOwner());
            for (String member : group.getMembers()) if (!member.equals(from)) recipients.add(member);
        }
        for (String recipient : recipients) {
            EMMessage copy = message.receiveCopy();
            String id = message.getChatType() == EMMessage.ChatType.Chat ? from : message.getTo();
            conversation(recipient, id, convType(message), true).insertMessage(copy);
            if (recipient.equals(deviceUser)) EMClient.getInstance().chatManager().dispatch(copy);
        }
        return EMError.EM_NO_ERROR;
    }

    static EMConversation.EMConversationType convType(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat: return EMConversation.EMConversationType.GroupChat;
            case ChatRoom: return EMConversation.EMConversationType.ChatRoom;
            default: return EMConversation.EMConversationType.Chat;
        }
    }

    private Account requireAccount(String user) {
        Account account = user == null ? null : accounts.get(user);
        if (account == null) throw new IllegalArgumentException("no IM account " + user);
        return account;
    }

    private EMGroup requireGroup(String groupId) {
        EMGroup group = groupId == null ? null : groups.get(groupId);
        if (group == null) throw new IllegalArgumentException("no group " + groupId);
        return group;
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}

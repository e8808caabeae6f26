// Stand-in for the Hyphenate (Easemob) IM SDK: one conversation of one user's device, kept in EMServer's
// store (it stands for the SDK's local message database). Messages are kept in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    public enum EMSearchDirection { UP, DOWN }

    private interface Filter {
        boolean accept(EMMessage message);
    }

    private final String id;
    private final EMConversationType type;
    private volatile String extField = "";
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() { return id; }
    public EMConversationType getType() { return type; }
    public boolean isGroup() { return type == EMConversationType.GroupChat; }
    public String getExtField() { return extField; }
    public void setExtField(String ext) { extField = ext == null ? "" : ext; }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) if (m.isUnread() && m.direct() == EMMessage.Direct.RECEIVE) count++;
        return count;
    }

    public synchronized int getAllMsgCount() { return messages.size(); }
    public synchronized void markAllMessagesAsRead() { for (EMMessage m : messages) m.setUnread(false); }
    public void markMessageAsRead(String msgId) { getMessage(msgId, true); }

    /** The latest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The latest message that the other side sent, or null. */
    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) return messages.get(i);
        }
        return null;
    }

    /** All messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() { return new ArrayList<>(messages); }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int i = indexOf(msgId);
        if (i < 0) return null;
        if (markAsRead) messages.get(i).setUnread(false);
        return messages.get(i);
    }

    public synchronized void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i >= 0) messages.remove(i);
    }

    /** Stores a message in this conversation (a message with the same id is replaced). */
    public synchronized void insertMessage(EMMessage message) {
        removeMessage(message.getMsgId());
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
    }

    /**
     * Text messages containing keywords (all text messages when keywords is empty), sent by from (anyone
     * when null); UP: at or before timeStamp, the latest maxCount; DOWN: at or after it, the earliest
     * maxCount. Oldest first, in a new list.
     */
    public List<EMMessage> searchMsgFromDB(final String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        return search(new Filter() {
            @Override
            public boolean accept(EMMessage m) {
                return m.getBody() instanceof EMTextMessageBody
                        && (keywords == null || ((EMTextMessageBody) m.getBody()).getMessage().contains(keywords));
            }
        }, timeStamp, maxCount, from, direction);
    }

    /** The same, for the messages of one type. */
    public List<EMMessage> searchMsgFromDB(final EMMessage.Type type, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        return search(new Filter() {
            @Override
            public boolean accept(EMMessage m) { return m.getType() == type; }
        }, timeStamp, maxCount, from, direction);
    }

    private synchronized List<EMMessage> search(Filter filter, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        boolean up = direction != EMSearchDirection.DOWN;
        int max = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
        List<EMMessage> hits = new ArrayList<>();
        for (int n = 0; n < messages.size() && hits.size() < max; n++) {
            EMMessage m = messages.get(up ? messages.size() - 1 - n : n);
            boolean inRange = timeStamp <= 0 || (up ? m.getMsgTime() <= timeStamp : m.getMsgTime() >= timeStamp);
            if (inRange && (from == null || from.equals(m.getFrom())) && filter.accept(m)) {
                if (up) hits.add(0, m);
                else hits.add(m);
            }
        }
        return hits;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) return i;
        }
        return -1;
    }
}

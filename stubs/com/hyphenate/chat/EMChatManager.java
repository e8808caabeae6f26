// Stand-in for the Hyphenate (Easemob) IM SDK: conversations and messages of the logged-in user, kept in
// EMServer's in-JVM store. sendMessage delivers at once; messages that arrive for the logged-in user reach
// the registered EMMessageListeners on the Android main thread.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() { }
    private static String user() { return EMServer.get().deviceUser(); }

    /** The conversation, or null when there is none. */
    public EMConversation getConversation(String id) { return getConversation(id, null, false); }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** With createIfNotExists an empty conversation is made (type null: GroupChat if id is a group). */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return EMServer.get().conversation(user(), id, type, createIfNotExists);
    }

    /** The logged-in user's conversations by id (a copy). */
    public Map<String, EMConversation> getAllConversations() { return EMServer.get().conversationsOf(user()); }

    /** Deletes the conversation with its messages. */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return EMServer.get().deleteConversation(user(), username);
    }

    /**
     * Stores the message in the sender's conversation and delivers it. The status becomes SUCCESS or
     * FAIL and the message's status callback is told, on this thread.
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        int error = EMServer.get().send(message);
        message.finish(error, EMClient.describe(error));
    }

    public void importMessages(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            getConversation(m.conversationId(), EMServer.convType(m), true).insertMessage(m);
        }
    }

    /** A message of any of the logged-in user's conversations, or null. */
    public EMMessage getMessage(String messageId) {
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(messageId, false);
            if (m != null) return m;
        }
        return null;
    }

    /** Marks the sender's copy of a received message as read by its receiver (isAcked). */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        String me = user();
        if (me == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, EMClient.describe(EMError.USER_NOT_LOGIN));
        EMMessage mine = getMessage(messageId);
        if (mine == null) throw new HyphenateException(EMError.MESSAGE_INVALID, EMClient.describe(EMError.MESSAGE_INVALID));
        EMConversation theirs = EMServer.get().conversation(to, mine.getChatType() == EMMessage.ChatType.Chat ? me : mine.getTo(), null, false);
        EMMessage sent = theirs == null ? null : theirs.getMessage(messageId, false);
        if (sent != null) sent.setAcked(true);
        mine.setAcked(true);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) { listeners.remove(listener); }

    /** A message arrived for the logged-in user: tell the listeners on the main thread. */
    void dispatch(final EMMessage message) {
        final List<EMMessage> list = new ArrayList<>(Collections.singletonList(message));
        EMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener l : listeners) {
                    if (message.getType() == EMMessage.Type.CMD) l.onCmdMessageReceived(list);
                    else l.onMessageReceived(list);
                }
            }
        });
    }
}

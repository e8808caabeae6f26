// Stand-in for the Hyphenate (Easemob) IM SDK: one chat message with its body and extension attributes.
// A sent message stays the sender's object; each recipient gets its own receive copy (see EMServer).
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Type type;
    private Direct direct;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private long localTime;
    private ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile boolean unread;
    private volatile boolean acked;
    private volatile boolean listened;
    private volatile EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = EMServer.get().nextMsgId();
        this.msgTime = this.localTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return send(Type.TXT, new EMTextMessageBody(content), username);
    }

    /** Null when the file does not exist. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        if (!new File(filePath).exists()) return null;
        EMImageMessageBody body = new EMImageMessageBody(new File(filePath));
        body.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, body, username);
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String username) {
        EMImageMessageBody body = new EMImageMessageBody(imageUri);
        body.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, body, username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        if (!new File(filePath).exists()) return null;
        return send(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), username);
    }

    public static EMMessage createVoiceSendMessage(Uri voiceUri, int timeLength, String username) {
        return send(Type.VOICE, new EMVoiceMessageBody(voiceUri, timeLength), username);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        if (!new File(videoPath).exists()) return null;
        return send(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, timeLength, new File(videoPath).length()), username);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String username) {
        return send(Type.VIDEO, new EMVideoMessageBody(videoUri, thumbPath, timeLength, 0), username);
    }

    public static EMMessage createFileSendMessage(String filePath, String username) {
        if (!new File(filePath).exists()) return null;
        return send(Type.FILE, new EMNormalFileMessageBody(new File(filePath)), username);
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String username) {
        return send(Type.FILE, new EMNormalFileMessageBody(fileUri), username);
    }

    private static EMMessage send(Type type, EMMessageBody body, String to) {
        EMMessage message = createSendMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    /** The copy that a recipient's conversation keeps. */
    EMMessage receiveCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        // The receive copy shares the sender's body object, so a recipient's file body still
        // points at the sender's local file or content URI. In the real SDK a recipient builds its
        // own body from what the server delivers, with a remote URL and its own download state.
        copy.body = body;
        copy.unread = true;
        synchronized (attributes) {
            for (Map.Entry<String, Object> e : attributes.entrySet()) {
                Object v = e.getValue();
                try {
                    copy.attributes.put(e.getKey(), v instanceof JSONObject ? new JSONObject(v.toString()) : v);
                } catch (JSONException ignored) { }
            }
        }
        return copy;
    }

    /** Ends a send: sets the status and tells the message's status callback. */
    void finish(int error, String description) {
        status = error == 0 ? Status.SUCCESS : Status.FAIL;
        EMCallBack cb = callback;
        if (cb == null) return;
        if (error == 0) cb.onSuccess();
        else cb.onError(error, description);
    }

    void putAttributes(Map<String, Object> values) { attributes.putAll(values); }
    public String getMsgId() { return msgId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }

    /** The conversation the message belongs to: the group, or the other user of a single chat. */
    public String conversationId() { return chatType != ChatType.Chat || direct == Direct.SEND ? to : from; }
    public long getMsgTime() { return msgTime; }
    public long localTime() { return localTime; }
    public Type getType() { return type; }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public Direct direct() { return direct; }
    public Status status() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public EMMessageBody getBody() { return body; }
    public boolean isUnread() { return unread; }
    public void setUnread(boolean unread) { this.unread = unread; }
    public boolean isAcked() { return acked; }
    public void setAcked(boolean acked) { this.acked = acked; }
    public void setMessageStatusCallback(EMCallBack callback) { this.callback = callback; }

    // ---- extension attributes ----

    public void setAttribute(String key, String value) { put(key, value); }
    public void setAttribute(String key, int value) { put(key, value); }
    public void setAttribute(String key, long value) { put(key, value); }
    public void setAttribute(String key, boolean value) { put(key, value); }
    public void setAttribute(String key, JSONObject value) { put(key, value); }

    private void put(String key, Object value) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("empty attribute key");
        if (value == null) attributes.remove(key);
        else attributes.put(key, value);
    }

    /** A copy of all extension attributes. */
    public Map<String, Object> ext() {
        synchronized (attributes) { return new LinkedHashMap<>(attributes); }
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        if (v instanceof String) return (String) v;
        throw new HyphenateException("attribute " + key + " is not a string");
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new HyphenateException("attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        if (v instanceof Boolean) return (Boolean) v;
        if ("true".equals(v) || "false".equals(v)) return "true".equals(v);
        throw new HyphenateException("attribute " + key + " is not a boolean");
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try {
            return getBooleanAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    private Object attribute(String key) throws HyphenateException {
        Object v = attributes.get(key);
        if (v == null) throw new HyphenateException("attribute " + key + " not found");
        return v;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }
}

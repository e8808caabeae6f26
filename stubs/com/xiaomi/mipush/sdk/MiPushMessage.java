// Stand-in for Xiaomi MiPush: a received message (notification or pass-through).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Carries only ids, content, topic, alias, account and two flags. MiPush's class also holds a
 * title, a description and an extras map.
 */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private int passThrough;
    private boolean arrived;

    public String getMessageId() { return messageId; }
    public void setMessageId(String v) { messageId = v; }
    public String getContent() { return content; }
    public void setContent(String v) { content = v; }
    public String getTopic() { return topic; }
    public void setTopic(String v) { topic = v; }
    public String getAlias() { return alias; }
    public void setAlias(String v) { alias = v; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String v) { userAccount = v; }
    /** 1 = pass-through message, 0 = notification. */
    public int getPassThrough() { return passThrough; }
    public void setPassThrough(int v) { passThrough = v; }
    /** true = the notification arrived, false = the user tapped it. */
    public boolean isArrivedMessage() { return arrived; }
    public void setArrivedMessage(boolean v) { arrived = v; }
}


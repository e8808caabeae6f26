// Stand-in for MobPush: a notification message (id, title, content and extras map).
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {
    private String messageId;
    private String title;
    private String content;
    private HashMap<String, String> extrasMap = new HashMap<>();

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    /**
     * Unlike MobPush's class, title and content have no setters here, so they stay null.
     */
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public HashMap<String, String> getExtrasMap() { return extrasMap; }
    public void setExtrasMap(HashMap<String, String> extrasMap) { this.extrasMap = extrasMap; }
}

/*
 * Stores messages by id in insertion order and drops the oldest once more than MAX are held; every
 * access is synchronized on the cache.
 */
package app.sdk.tools.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 推送消息缓存：按消息 id 保存收到的消息，最多保留 100 条。
 */
public class MessageCache {

    private static final int MAX = 100;

    private final LinkedHashMap<String, Object> messages = new LinkedHashMap<String, Object>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            // Checked after each put: the 101st distinct id evicts the first inserted, while
            // re-putting an existing id replaces its value without moving it.
            return size() > MAX;
        }
    };

    public PushMessageListener listener;

    public synchronized void putMessage(String messageId, Object message) {
        // A null id or message is ignored rather than stored.
        if (messageId != null && message != null) {
            messages.put(messageId, message);
        }
    }

    public synchronized Object findMessage(String messageId) {
        return messageId == null ? null : messages.get(messageId);
    }

    public synchronized Object removeMessage(String messageId) {
        return messageId == null ? null : messages.remove(messageId);
    }

    /** 消息被处理时通知 */
    public interface PushMessageListener {
        void onMessageHandled(String messageId, Object extra);
    }
}

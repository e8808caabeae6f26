// Stand-in for the Hyphenate (Easemob) IM SDK: receives messages that arrive for the logged-in user.
// EMChatManager calls it on the Android main thread.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Ordinary messages (text, image, voice, video, file, location). */
    default void onMessageReceived(List<EMMessage> messages) { }

    /** Messages of type CMD. */
    default void onCmdMessageReceived(List<EMMessage> messages) { }

    /** The other side acknowledged that it read these messages (EMChatManager.ackMessageRead). */
    default void onMessageRead(List<EMMessage> messages) { }
    default void onMessageDelivered(List<EMMessage> messages) { }
    default void onMessageRecalled(List<EMMessage> messages) { }
    default void onMessageChanged(EMMessage message, Object change) { }
}

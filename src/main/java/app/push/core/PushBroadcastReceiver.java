/*
 * Turns a push broadcast into a delivered message. The intent's type and id select a message
 * already held in the manager's store, and the store's listener is told it was handled. The
 * message is then wrapped in a Bundle under "msg" and passed to the manager's deliverMessage.
 * Notification messages that NotifyMessageChecker flags go to the manager's handler as what 4
 * instead.
 */
package app.push.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;

import app.sdk.push.log.LogProvider;
import app.sdk.tools.log.Logger;
import app.sdk.tools.util.MessageCache;

public class PushBroadcastReceiver extends BroadcastReceiver {
    public final PushManager pushManager;

    public PushBroadcastReceiver(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int pushType = intent.getIntExtra("pushType", 0);
            int showTemplate = intent.getIntExtra("showTemplate", 0);
            String messageId = intent.getStringExtra("msgId");
            // pushType 1: notification message, 2: custom message
            if (pushType != 2 && pushType != 1) {
                return;
            }
            // An id the store does not hold ends the broadcast with nothing delivered and no
            // listener call.
            Object msg = pushManager.messageStore.findMessage(messageId);
            if (msg == null) {
                return;
            }
            MessageCache.PushMessageListener messageListener = pushManager.messageStore.listener;
            if (messageListener != null) {
                messageListener.onMessageHandled(messageId, null);
            }
            Bundle bundle = new Bundle();
            Message m = new Message();
            if (pushType == 1) {
                m.what = 1002;
                // The cast relies on the store holding a MobPushNotifyMessage for a type 1 id; a
                // mismatch throws and lands in the outer catch, which logs it at level 6.
                MobPushNotifyMessage notifyMessage = (MobPushNotifyMessage) msg;
                if (NotifyMessageChecker.needsHandling(notifyMessage)) {
                    Message message2 = new Message();
                    message2.obj = notifyMessage;
                    message2.what = 4;
                    pushManager.handler.sendMessage(message2);
                    // Returning here skips deliverMessage, so a flagged notification is seen only
                    // by the handler.
                    return;
                } else {
                    PushManager.processNotifyMessage(notifyMessage);
                    bundle.putSerializable("msg", notifyMessage);
                }
            } else if (pushType == 2) {
                m.what = 1001;
                MobPushCustomMessage customMessage = (MobPushCustomMessage) msg;
                bundle.putSerializable("msg", customMessage);
                // A showTemplate of 0 or below, which is the default when the extra is absent,
                // shows no template; the custom message is delivered either way.
                if (showTemplate > 0) {
                    PushManager.showTemplateMessage(customMessage, showTemplate);
                }
            }

            m.setData(bundle);
            pushManager.deliverMessage(m);
        } catch (Throwable th) {
            th.printStackTrace();
            Logger logger = LogProvider.getLogger();
            logger.log(6, 0, logger.formatThrowable(th));
        }
    }
}

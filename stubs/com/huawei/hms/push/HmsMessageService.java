// Stand-in for HMS push: the service an app extends for token and message callbacks. The HMS core starts
// the declared service with action com.huawei.push.action.MESSAGING_EVENT; onStartCommand hands the event
// ("message_type" new_token with "device_token", or received_message with the message's fields) to the callbacks.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            String type = intent.getStringExtra("message_type");
            if ("new_token".equals(type)) {
                onNewToken(intent.getStringExtra("device_token"));
            } else if ("received_message".equals(type)) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) { }

    public void onTokenError(Exception e) { }

    public void onMessageReceived(RemoteMessage message) { }

    public void onDeletedMessages() { }

    public void onMessageSent(String msgId) { }

    public void onSendError(String msgId, Exception e) { }
}

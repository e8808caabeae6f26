// Stand-in for HMS push: the service an app extends for token and message callbacks. Nothing
// calls these here but a test (or the system starting the declared service).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onNewToken(String token) { }

    public void onTokenError(Exception e) { }

    public void onMessageReceived(RemoteMessage message) { }

    public void onDeletedMessages() { }

    public void onMessageSent(String msgId) { }

    public void onSendError(String msgId, Exception e) { }
}

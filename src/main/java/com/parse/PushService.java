/*
 * Turns a c2dm RECEIVE intent into an app-local com.parse.push.intent.RECEIVE broadcast carrying
 * the same extras, minus the wake lock id. The finally block releases the wake lock tied to the
 * incoming intent and stops this start id in every case, including other actions, a null intent
 * and a failed broadcast.
 */
package com.parse;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 处理 GCM 推送广播：把推送内容以 com.parse.push.intent.RECEIVE 广播给本应用，然后释放唤醒锁。
 */
public class PushService extends Service {

    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
                Intent receive = new Intent(ACTION_PUSH_RECEIVE);
                // setPackage limits delivery to receivers inside this app.
                receive.setPackage(getPackageName());
                if (intent.getExtras() != null) {
                    receive.putExtras(intent.getExtras());
                }
                // The forwarded copy drops the id; completeWakefulIntent below still reads it from
                // the original intent.
                receive.removeExtra(ServiceUtils.WAKE_LOCK_EXTRA);
                sendBroadcast(receive);
            }
        } finally {
            ServiceUtils.completeWakefulIntent(intent);
            // stopSelf with the start id stops the service only if no newer start request has
            // arrived.
            stopSelf(startId);
        }
        // Not sticky: if the process is killed, the service is not restarted for this intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only takes start requests.
        return null;
    }
}

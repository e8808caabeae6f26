/*
 * Cancels one posted notification when a broadcast arrives, reading its numeric id from the
 * "notifyId" extra.
 */
package com.hyphenate.notification.cancel;

import androidx.core.app.NotificationManagerCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class CancelReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
    	EMLog.d("cancelReceiver","onReceive");
        if (intent == null){
            return;
        }
        int notifyId = intent.getIntExtra("notifyId", -1);
        // The -1 default means a missing extra cancels nothing; the id is used both as the integer
        // id and, as text, as the tag, e.g. 7 cancels tag "7" with id 7.
        if (notifyId > -1){
            // The notification was posted with its id as the tag
            NotificationManagerCompat
                    .from(context.getApplicationContext())
                    .cancel(String.valueOf(notifyId), notifyId);
        }
    }
}

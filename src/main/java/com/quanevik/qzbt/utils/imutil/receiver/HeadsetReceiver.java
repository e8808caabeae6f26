/*
 * Logs each received headset broadcast and shows it as a short toast.
 */
package com.quanevik.qzbt.utils.imutil.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

/**
 * 负责监听耳机事件的广播
 */
public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing state or microphone extras default to 0, which reads as unplugged and no
        // microphone; any non-zero value counts as true.
        boolean isPlugged = intent.getIntExtra("state", 0) != 0;
        String name = intent.getStringExtra("name");
        boolean hasMicrophone = intent.getIntExtra("microphone", 0) != 0;
        String msg = String.format("耳机插入: %b, 有麦克风: %b", isPlugged, hasMicrophone);
        EMLog.d("HeadsetReceiver", msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

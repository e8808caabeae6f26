// Stand-in for Xiaomi MiPush: the receiver an app extends. There is no Mi push channel; a
// broadcast carrying a MiPushMessage under "key_message" or a MiPushCommandMessage under
// "key_command" (as a test would send) is dispatched to the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object m = intent.getSerializableExtra(KEY_MESSAGE);
        if (m instanceof MiPushMessage) {
            MiPushMessage msg = (MiPushMessage) m;
            if (msg.getPassThrough() == 1) onReceivePassThroughMessage(context, msg);
            else if (msg.isArrivedMessage()) onNotificationMessageArrived(context, msg);
            else onNotificationMessageClicked(context, msg);
        }
        Object c = intent.getSerializableExtra(KEY_COMMAND);
        if (c instanceof MiPushCommandMessage) {
            MiPushCommandMessage cmd = (MiPushCommandMessage) c;
            onCommandResult(context, cmd);
            if (MiPushClient.COMMAND_REGISTER.equals(cmd.getCommand())) onReceiveRegisterResult(context, cmd);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) { }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) { }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) { }

    public void onCommandResult(Context context, MiPushCommandMessage message) { }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) { }
}

/*
 * Receives Xiaomi push callbacks for the app. A tapped notification launches the splash screen in
 * a new task, which restarts the normal launch flow. The arrival, pass-through, command and
 * registration callbacks read the message's topic, alias, command and arguments without starting
 * anything.
 */
package com.quanevik.qzbt.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanevik.qzbt.mvp.splash.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Intent startMain = new Intent(context, SplashActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (TextUtils.isEmpty(message.getTopic()) && TextUtils.isEmpty(message.getAlias())) {
            TextUtils.isEmpty(message.getUserAccount());
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (TextUtils.isEmpty(message.getTopic()) && TextUtils.isEmpty(message.getAlias())) {
            TextUtils.isEmpty(message.getUserAccount());
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first two arguments are read only when present; a null or shorter list leaves them
        // null. For example, a one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (!"register".equals(command) && !"set-alias".equals(command) && !"unset-alias".equals(command)
                && !"subscribe-topic".equals(command) && !"unsubscibe-topic".equals(command)) {
            "accept-time".equals(command);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Uses the same guarded reads of the first two arguments as onCommandResult.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        "register".equals(command);
    }
}

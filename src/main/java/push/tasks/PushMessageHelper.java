/*
 * Reads the push delivery mode, builds command results and sends them as broadcasts limited to
 * this app's package.
 */
package push.tasks;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 推送结果的传递：广播模式（0）用广播发给本应用的 PushMessageReceiver，回调模式（1）走 PushClient 回调
 */
public class PushMessageHelper {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static int getPushMode(Context context) {
        // push_mode is 0, broadcast mode, when it was never set.
        return context.getSharedPreferences("mipush_extra", 0).getInt("push_mode", 0);
    }

    public static MiPushCommandMessage generateCommandMessage(String command, List<String> arguments, long resultCode,
                                                              String reason, String category) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setCommandArguments(arguments);
        message.setResultCode(resultCode);
        message.setReason(reason);
        message.setCategory(category);
        return message;
    }

    public static void sendCommandBroadcast(Context context, MiPushCommandMessage message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        // setPackage keeps the broadcast inside this app, so only its own receivers get the
        // command.
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.KEY_COMMAND, message);
        context.sendBroadcast(intent);
    }
}

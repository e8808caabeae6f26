/*
 * Receives push SDK callbacks. Custom messages, notifications, tags and alias events are only
 * logged, while a tapped notification decides which screen to open. That decision checks, in
 * order, the must-update flag, then whether stored login data exists. Only then does it read the
 * notification's "pushData" extra as JSON, whose "types" value selects the notification or news
 * screen.
 */
package app.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.platform_msg.ui.NotificationActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;

public class PushReceiver implements MobPushReceiver {
    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
        AppUtils.logMessage("onCustomMessageReceive:"+message.getMessageId());
        // 收到自定义消息时会进到这里
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
        AppUtils.logMessage("onNotifyMessageReceive:"+message.getMessageId());
        // 收到通知栏消息时会进到这里
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
        AppUtils.logMessage("onNotifyMessageOpenedReceive:"+message.getMessageId());
        // 点击消息通知后会进到这里，根据扩展参数 pushData 中的 types 决定打开的页面
        if (SharePreferenceManager.getInstance().getMustUpdate()){
            // Every start here adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the
            // context is not an activity.
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else
            if (TextUtils.isEmpty(SharePreferenceManager.getInstance().getLoginBean())){
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else {
            HashMap<String, String> extrasMap = message.getExtrasMap();
            // With no "pushData" extra, or an empty one, no screen opens.
            if (extrasMap.containsKey("pushData")){
                String pushData = extrasMap.get("pushData");
                AppUtils.logData(pushData);
                if (TextUtils.isEmpty(pushData))return ;
                try {
                    JSONObject jsonObject = new JSONObject(pushData);
                    // getString throws JSONException when "types" is missing, which lands in the
                    // catch and opens nothing; values other than "1" and "0" also open nothing.
                    String types = jsonObject.getString("types");
                    AppUtils.logData(types);
                    if ("1".equals(types)){
                        context.startActivity(new Intent(context, NotificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }else if("0".equals(types)){
                        context.startActivity(new Intent(context, NewsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
        AppUtils.logMessage("onTagsCallback:"+ Arrays.toString(tags) +":"+errorCode);
    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        AppUtils.logMessage("onAliasCallback:"+alias+ ":"+errorCode);
        // 别名监听回调
    }



}

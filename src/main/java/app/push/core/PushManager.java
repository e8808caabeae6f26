/*
 * Routes push messages inside the app process. receiveMessage wraps a message as what 9001 for the
 * connection listener; onServiceMessage stores it in messageStore under its id and broadcasts
 * ACTION_MESSAGE to this package with the push type and id. deliverMessage and
 * onNotificationOpened hand messages to the MobPush receivers through the proxy from receivers(),
 * while processNotifyMessage and showTemplateMessage post status-bar notifications. init must run
 * first, because it sets the context that these paths use.
 */
package app.push.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import java.io.Serializable;
import java.util.HashMap;

import app.sdk.push.log.LogProvider;
import app.sdk.tools.util.MessageCache;

/**
 * MobPush 进程内部分：推送服务送来的消息（9001）先存入 messageStore，再广播给本进程的
 * PushBroadcastReceiver，由它弹出通知并分发给 MobPush.addPushReceiver 登记的接收器。
 */
public class PushManager implements Handler.Callback {

    /**
     * The one action both sent in onServiceMessage and filtered for by the receiver registered in
     * init.
     */
    public static final String ACTION_MESSAGE = "com.mob.push.intent.MESSAGE";
    public static final String CHANNEL_ID = "mobpush";

    private static PushManager instance;

    /**
     * The broadcast carries only the id under msgId, so the message itself is kept here.
     */
    public final MessageCache messageStore = new MessageCache();
    /**
     * Runs handleMessage on the main looper and is also given to the connection.
     */
    public final Handler handler;
    public final PushConnection connection;
    public Context context;
    private PushBroadcastReceiver receiver;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private PushManager() {
        handler = new Handler(Looper.getMainLooper(), this);
        connection = new PushConnection(handler);
    }

    /** 注册消息广播并连接推送服务 */
    public synchronized void init(Context ctx) {
        // The application context is preferred so the receiver and broadcasts don't hold an
        // Activity; ctx is used when it has none.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Registering once keeps repeated init calls from adding duplicate receivers; context is
        // set only on this first call.
        if (receiver == null) {
            context = app;
            receiver = new PushBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
            // From API 33 a runtime receiver takes an export flag; RECEIVER_NOT_EXPORTED keeps
            // other apps from reaching it.
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(receiver, filter);
            }
        }
        // Binds only while no service is connected; the task just logs the outcome.
        if (connection.service == null) {
            connection.bindService(new PushConnection.ServiceTask("MobPush") {
                @Override
                public void onResult(boolean success) {
                    LogProvider.getLogger().debug("MobPush bind service: " + success);
                }
            });
        }
    }

    /** 推送服务收到一条消息（通知或自定义消息），转给连接处理 */
    public void receiveMessage(Serializable message, int showTemplate) {
        // what 9001 marks a service message; the keys msg and showTemplate are read back in
        // onServiceMessage.
        Message m = new Message();
        m.what = 9001;
        Bundle data = new Bundle();
        data.putSerializable("msg", message);
        data.putInt("showTemplate", showTemplate);
        m.setData(data);
        // Before init has bound there is no listener, and the message is dropped.
        if (connection.listener != null) {
            connection.listener.onServiceResponseMessage(m);
        }
    }

    /** 服务送来的消息：存入缓存，再广播给本进程 */
    public void onServiceMessage(Message message) {
        Bundle data = message.getData();
        Object msg = data.getSerializable("msg");
        String messageId;
        int pushType;
        // pushType 1 is a notification and 2 a custom message; any other payload, null included,
        // returns before storing or broadcasting.
        if (msg instanceof MobPushNotifyMessage) {
            messageId = ((MobPushNotifyMessage) msg).getMessageId();
            pushType = 1;
        } else if (msg instanceof MobPushCustomMessage) {
            messageId = ((MobPushCustomMessage) msg).getMessageId();
            pushType = 2;
        } else {
            return;
        }
        // A null id is not stored, as putMessage ignores it, but the broadcast is still sent.
        messageStore.putMessage(messageId, msg);
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("pushType", pushType);
        // Defaults to 0 when the bundle has no showTemplate.
        intent.putExtra("showTemplate", data.getInt("showTemplate", 0));
        intent.putExtra("msgId", messageId);
        context.sendBroadcast(intent);
    }

    /** 用户点开了通知 */
    public void onNotificationOpened(MobPushNotifyMessage message) {
        // receivers() brings the callback set in line with MobPush before each dispatch.
        receivers().onNotifyMessageOpenedReceive(context, message);
    }

    /** 1001 自定义消息、1002 通知，分发给登记的接收器 */
    public void deliverMessage(Message message) {
        Object msg = message.getData().getSerializable("msg");
        // Both what and payload type must match; e.g. 1001 carrying a notification delivers
        // nothing.
        if (message.what == 1001 && msg instanceof MobPushCustomMessage) {
            receivers().onCustomMessageReceive(context, (MobPushCustomMessage) msg);
        } else if (message.what == 1002 && msg instanceof MobPushNotifyMessage) {
            receivers().onNotifyMessageReceive(context, (MobPushNotifyMessage) msg);
        }
    }

    /** 弹出通知栏通知 */
    public static void processNotifyMessage(MobPushNotifyMessage message) {
        HashMap<String, String> extras = message.getExtrasMap();
        String title = message.getTitle();
        String content = message.getContent();
        // A null title or content falls back to the extras keys title and content; an empty title
        // is later replaced by the app name.
        showNotification(message.getMessageId(), title != null ? title : (extras == null ? null : extras.get("title")), content != null ? content : (extras == null ? null : extras.get("content")));
    }

    /** 按模板把自定义消息显示为通知 */
    public static void showTemplateMessage(MobPushCustomMessage message, int template) {
        // Shown with no title or content, so it appears under the app name with empty text.
        showNotification(message.getMessageId(), null, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // what 1 is only logged as the service having connected.
            case 1:
                LogProvider.getLogger().debug("MobPush service connected");
                return true;
            case 4: {
                // 免打扰时段内：不弹通知，只分发
                Message deliver = new Message();
                deliver.what = 1002;
                Bundle data = new Bundle();
                // msg.obj must be Serializable or this cast throws; it is repackaged as a 1002 so
                // deliverMessage passes it to onNotifyMessageReceive.
                data.putSerializable("msg", (Serializable) msg.obj);
                deliver.setData(data);
                deliverMessage(deliver);
                return true;
            }
            default:
                // Returning false lets the Handler fall through to its own handleMessage.
                return false;
        }
    }

    private MobPushReceiver receivers() {
        // Receivers no longer registered with MobPush are dropped before the dispatch.
        connection.callbacks.keySet().retainAll(MobPush.getPushReceivers());
        // Current receivers are added back, so after this loop the set matches MobPush's list.
        for (MobPushReceiver r : MobPush.getPushReceivers()) {
            connection.addCallback(r);
        }
        return connection.createProxy(MobPushReceiver.class);
    }

    private static void showNotification(String messageId, String title, String content) {
        PushManager manager = getInstance();
        // Falls back to MobSDK's context when init has not run; with neither, nothing is shown.
        Context ctx = manager.context != null ? manager.context : MobSDK.getContext();
        if (ctx == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Channels are required from API 26; this one is created only when absent.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "MobPush", NotificationManager.IMPORTANCE_DEFAULT));
        }
        ApplicationInfo info = ctx.getApplicationInfo();
        // An app without its own icon gets a system drawable, since a notification needs a small
        // icon.
        int icon = info.icon != 0 ? info.icon : android.R.drawable.stat_notify_chat;
        String appName = String.valueOf(ctx.getPackageManager().getApplicationLabel(info));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title == null || title.length() == 0 ? appName : title)
                .setContentText(content == null ? "" : content)
                .setAutoCancel(true);
        String id = messageId == null ? "" : messageId;
        // The id is both tag and number, so a second notification with the same message id
        // replaces the first; a null id maps to the empty tag.
        nm.notify(id, id.hashCode(), builder.build());
    }
}

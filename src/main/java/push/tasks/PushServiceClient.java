/*
 * Holds outgoing packets until registration is done and answers registration itself. register
 * records the packet, builds a regId from PacketIds and stores it in AppInfoHolder. It then
 * reports the result through PushClient's callback or a command broadcast, depending on the push
 * mode, and calls flushPending. While AppInfoHolder reports invalid, sendMessage parks every
 * packet except Registration ones in pending; flushPending moves them to sentMessages once a regId
 * is stored.
 */
package push.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.push.fi;
import com.xiaomi.push.ho;
import com.xiaomi.push.ib;
import com.xiaomi.push.io_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import push.logging.PushLog;
import push.service.PacketIds;

/**
 * 发往推送服务的包。这里没有小米推送服务（xmsf），注册在本地应答：生成注册 id，
 * 并像服务那样把注册结果广播给应用。注册完成前的其他包先排队。
 */
public class PushServiceClient {

    /**
     * Process-wide instance, created lazily under the class lock; later getInstance calls ignore
     * their Context argument.
     */
    private static PushServiceClient instance;

    /**
     * Keeps the application context when there is one, so the long-lived singleton does not hold
     * the caller's Activity.
     */
    private final Context context;
    /** 已交给推送通道的包 */
    public final List<Object> sentMessages = Collections.synchronizedList(new ArrayList<>());
    /**
     * Packets held back before registration; a plain list, so every access goes through
     * synchronized(pending).
     */
    private final List<Object> pending = new ArrayList<>();

    private PushServiceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushServiceClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushServiceClient(context);
        }
        return instance;
    }

    public void register(io_2 packet, boolean versionChanged) {
        sentMessages.add(packet);
        // The id is "reg-" followed by the next PacketIds value, e.g. reg-7 when next() returns 7.
        String regId = "reg-" + PacketIds.next();
        AppInfoHolder.getInstance(context).setRegistered(regId,
                com.xiaomi.push.g_2.a_7(context, context.getPackageName()), packet.deviceId);
        ArrayList<String> args = new ArrayList<>();
        args.add(regId);
        MiPushCommandMessage result = PushMessageHelper.generateCommandMessage(fi.COMMAND_REGISTER.a_6, args, 0L, null, null);
        // Push mode 1 reports through PushClient.notifyCallback; any other mode receives the
        // command message as a broadcast.
        if (PushMessageHelper.getPushMode(context) == 1) {
            PushClient.notifyCallback(null, "register");
        } else {
            PushMessageHelper.sendCommandBroadcast(context, result);
        }
        PushLog.info("register answered, regId " + regId);
        // Must come after setRegistered, because flushPending returns early while AppInfoHolder's
        // regId is empty.
        flushPending();
    }

    public <T> void sendMessage(T message, ho actionType, boolean encrypt, ib metaInfo) {
        synchronized (pending) {
            // The check and the add share the pending lock with flushPending, so no packet can be
            // queued between its addAll and clear and then be lost.
            if (AppInfoHolder.getInstance(context).isInvalid() && actionType != ho.Registration) {
                pending.add(message);
                return;
            }
        }
        sentMessages.add(message);
    }

    public <T> void sendMessageExtended(T message, ho actionType, boolean encrypt, ib metaInfo, boolean requireAck) {
        // Applies the same queueing rule as sendMessage.
        sendMessage(message, actionType, encrypt, metaInfo);
    }

    /** 不排队，直接发送 */
    public <T> void sendMessageDirect(T message, ho actionType, ib metaInfo) {
        sentMessages.add(message);
    }

    /** 已注册时发出排队的包 */
    public void flushPending() {
        if (TextUtils.isEmpty(AppInfoHolder.getInstance(context).appInfo.regId)) {
            return;
        }
        synchronized (pending) {
            sentMessages.addAll(pending);
            pending.clear();
        }
    }
}

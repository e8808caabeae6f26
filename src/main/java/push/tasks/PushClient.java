/*
 * Static entry points for the push client that share the application context, an initialized flag
 * and an optional result callback. registerPush stores the context and runs RegisterTask on a new
 * thread, so it returns at once. notifyCallback needs that stored context, so it does nothing
 * before the first registerPush. The other methods read or reset state held by AppInfoHolder,
 * OnlineConfig and mipush_extra.
 */
package push.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.push.hs;
import com.xiaomi.push.ht;

import push.logging.PushLog;
import push.service.OnlineConfig;

/**
 * 小米推送客户端入口（MiPushClient）：registerPush 在后台线程执行 RegisterTask。
 */
public class PushClient {

    public static Context context;
    public static volatile boolean initialized;
    /** 回调模式（push_mode 1）下的注册结果回调 */
    public static volatile ClientCallback callback;

    public static void registerPush(Context ctx, String appId, String appKey) {
        registerPush(ctx, appId, appKey, null);
    }

    public static void registerPush(Context ctx, String appId, String appKey, String extraInfo) {
        // The application context is kept so the static field does not hold an Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Each call starts its own thread.
        new Thread(new RegisterTask(appId, appKey, extraInfo), "mipush-register").start();
    }

    /** 上报一条小数据 */
    public static void uploadTinyData(Context ctx, hs item) {
        new NotificationCallback().a(ctx, item);
    }

    /** 用户没有关闭推送时才注册 */
    public static boolean shouldRegister(Context ctx) {
        return !com.xiaomi.push.n_2.a_6(ctx, "push_disabled", false);
    }

    /** 回调模式：把已有的注册结果告诉应用 */
    public static void notifyCallback(Object result, String source) {
        ClientCallback cb = callback;
        // Logs even when no callback is set.
        PushLog.info("notify " + source);
        if (cb != null && context != null) {
            // The code is always 0. reason is the result's text or null, and regId may be null if
            // registration has not finished.
            cb.onInitializeResult(0L, result == null ? null : String.valueOf(result), AppInfoHolder.getInstance(context).appInfo.regId);
        }
    }

    /** 重新注册前清掉旧的注册状态 */
    public static void resetRegisterState(Context ctx) {
        SharedPreferences.Editor edit = ctx.getSharedPreferences("mipush_extra", 0).edit();
        edit.remove("last_pull_notification");
        // Marks the app as not registered and drops the last pull time. The editor is then handed
        // to r.a.
        edit.putBoolean("mipush_registed", false);
        com.xiaomi.push.r.a(edit);
    }

    /** 已注册时才拉取离线消息 */
    public static boolean shouldPullOfflineMessage(Context ctx) {
        // Any non-empty stored regId counts here, even one that AppInfoHolder marks invalid.
        return !TextUtils.isEmpty(AppInfoHolder.getInstance(ctx).appInfo.regId);
    }

    public static void startSyncJobs(Context ctx) {
        // ctx is not used, and InitTask runs on its own thread.
        new Thread(new InitTask(), "mipush-init").start();
    }

    public static void initConfigListeners(Context ctx) {
        OnlineConfig config = OnlineConfig.getInstance(ctx);
        // addListener keeps one listener per id, so calling this again adds nothing.
        config.addListener(new AwakeInfoUploadTask(ht.AwakeInfoUploadWaySwitch.a(), "awake info upload", ctx));
        config.addListener(new PushServiceStartTask(ht.OcVersionCheckFrequency.a(), "push service start", ctx));
    }

    /** 注册流程走完：等待中的小数据开始发送 */
    public static void onPushRegistered(Context ctx) {
        TinyDataManager.getInstance().flush(ctx);
    }

    public static void onInitFinished(Context ctx) {
        // volatile, so other threads see the change.
        initialized = true;
        PushLog.info("init finished");
    }

    /** 注册结果回调 */
    public interface ClientCallback {
        void onInitializeResult(long code, String reason, String regId);
    }
}

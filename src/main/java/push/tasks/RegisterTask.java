/*
 * Runs one registration pass for the app id and key the task was built with. If the stored
 * registration no longer fits, the pass sends a fresh register request. Otherwise it reports the
 * stored regId and sends follow-up updates. Both paths then record last_reg_request, schedule
 * periodic work and end with PushClient.onInitFinished. State comes from PushClient.context, the
 * AppInfoHolder singleton and the mipush_extra preferences. Any Throwable is caught and logged, so
 * run never throws.
 */
package push.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.push.ab;
import com.xiaomi.push.ai;
import com.xiaomi.push.bf;
import com.xiaomi.push.fi;
import com.xiaomi.push.ho;
import com.xiaomi.push.ht;
import com.xiaomi.push.hy;
import com.xiaomi.push.ic;
import com.xiaomi.push.ii;
import com.xiaomi.push.in_2;
import com.xiaomi.push.io_2;

import push.logging.LogSink;
import push.logging.PushLog;
import push.service.OnlineConfig;
import push.service.PacketIds;

import java.util.ArrayList;
import java.util.HashMap;

public final class RegisterTask implements Runnable {
    /**
     * These values are compared with the stored registration and are saved and sent on a new one.
     * extraInfo is sent only when it is non-empty.
     */
    public final String appId;
    public final String appKey;
    public final String extraInfo;

    @Override
    public void run() {
        // Read before the try, so onInitFinished gets this context rather than a later read of
        // PushClient.context.
        Context initialContext = PushClient.context;
        String AppId = this.appId;
        String AppKey = this.appKey;
        String extraInfo = this.extraInfo;
        try {
            PushLog.info("sdk_version = 3_7_2");
            // When t.a_10 returns true, BackgroundCheckTask runs on its own new thread, so this
            // pass does not wait for it.
            if (com.xiaomi.push.t.a_10(PushClient.context)) {
                Context context = PushClient.context;
                new Thread(new BackgroundCheckTask(context)).start();
            }
            // If neither condition holds, the whole pass is skipped, including the
            // last_reg_request update and onInitFinished.
            if (AppInfoHolder.getInstance(PushClient.context).appInfo.matches(AppId, AppKey) || PushClient.shouldRegister(PushClient.context)) {
                // ab.a() is also the value setAppVersion stores on a new registration, so a
                // mismatch here forces one.
                boolean versionChanged = AppInfoHolder.getInstance(PushClient.context).appInfo.appVersion != ab.a();
                // Without a version change, register requests are throttled to one per 5 seconds
                if (!versionChanged) {
                    SharedPreferences prefs = PushClient.context.getSharedPreferences("mipush_extra", 0);
                    // A missing key reads as -1, which makes the difference about the whole
                    // current time, so the first request is never throttled. Example: a request
                    // 3000 ms ago gives 3000 <= 5000, so pending work is flushed and the method
                    // returns without writing a new timestamp.
                    if (Math.abs(System.currentTimeMillis() - prefs.getLong("last_reg_request", -1)) <= 5000) {
                        PushServiceClient.getInstance(PushClient.context).flushPending();
                        PushLog.info("Could not send  register message within 5s repeatly .");
                        return;
                    }
                }
                // Register anew unless the stored registration still fits this app
                if (versionChanged || !AppInfoHolder.getInstance(PushClient.context).appInfo.matches(AppId, AppKey) || AppInfoHolder.getInstance(PushClient.context).isInvalid()) {
                    // The bf.a(6) value is both saved with the id and key and put into the request
                    // with f, so the stored and sent copies match.
                    String secret = bf.a(6);
                    AppInfoHolder.getInstance(PushClient.context).clear();
                    AppInfoHolder.getInstance(PushClient.context).setAppVersion(ab.a());
                    AppInfoHolder.getInstance(PushClient.context).save(AppId, AppKey, secret);
                    // Pending tiny data under this key is dropped and the register state reset
                    // before the new request is built.
                    TinyDataManager.getInstance().removePending("com.xiaomi.xmpushsdk.tinydataPending.appId");
                    PushClient.resetRegisterState(PushClient.context);
                    io_2 io = new io_2();
                    io.a(PacketIds.next());
                    io.b(AppId);
                    io.e(AppKey);
                    io.d(PushClient.context.getPackageName());
                    io.f(secret);
                    io.c(com.xiaomi.push.g_2.a_7(PushClient.context, PushClient.context.getPackageName()));
                    io.b(com.xiaomi.push.g_2.a(PushClient.context, PushClient.context.getPackageName()));
                    io.h("3_7_2");
                    io.a(30702);
                    io.i(com.xiaomi.push.i_2.e(PushClient.context));
                    io.a(ic.Init);
                    if (!TextUtils.isEmpty(extraInfo)) {
                        io.g(extraInfo);
                    }
                    // The device part is added only when l_2.d() is false and i_2.g is non-empty.
                    // It is bf.a of that value, a comma, then i_2.j.
                    if (!com.xiaomi.push.l_2.d()) {
                        String rawId = com.xiaomi.push.i_2.g(PushClient.context);
                        if (!TextUtils.isEmpty(rawId)) {
                            io.k(bf.a(rawId) + "," + com.xiaomi.push.i_2.j(PushClient.context));
                        }
                    }
                    io.j(com.xiaomi.push.i_2.a_6());
                    int spaceId = com.xiaomi.push.i_2.a();
                    // A negative result from i_2.a() leaves this field unset.
                    if (spaceId >= 0) {
                        io.c(spaceId);
                    }
                    PushServiceClient.getInstance(PushClient.context).register(io, versionChanged);
                    PushClient.context.getSharedPreferences("mipush_extra", 4).getBoolean("mipush_registed", true);
                } else {
                    // Push mode 1 notifies the callback directly. Any other mode broadcasts a
                    // register command whose only list entry is the stored regId.
                    if (1 == PushMessageHelper.getPushMode(PushClient.context)) {
                        PushClient.notifyCallback(null, "callback");
                        String str = AppInfoHolder.getInstance(PushClient.context).appInfo.regId;
                    } else {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(AppInfoHolder.getInstance(PushClient.context).appInfo.regId);
                        MiPushCommandMessage message = PushMessageHelper.generateCommandMessage(fi.COMMAND_REGISTER.a_6, arrayList, 0L, null, null);
                        PushMessageHelper.sendCommandBroadcast(PushClient.context, message);
                    }
                    PushServiceClient.getInstance(PushClient.context).flushPending();
                    AppInfoHolder holder = AppInfoHolder.getInstance(PushClient.context);
                    Context holderContext = holder.context;
                    // The value sent below as app_version is compared with the stored versionName.
                    // Only a difference sends client_info_update, and deviceid is added only when
                    // one is stored.
                    if (!TextUtils.equals(com.xiaomi.push.g_2.a_7(holderContext, holderContext.getPackageName()), holder.appInfo.versionName)) {
                        in_2 infoUpdate = new in_2();
                        infoUpdate.b(AppInfoHolder.getInstance(PushClient.context).appInfo.appId);
                        infoUpdate.c("client_info_update");
                        infoUpdate.a(PacketIds.next());
                        infoUpdate.a_11 = new HashMap<>();
                        infoUpdate.a_11.put("app_version", com.xiaomi.push.g_2.a_7(PushClient.context, PushClient.context.getPackageName()));
                        infoUpdate.a_11.put("app_version_code", Integer.toString(com.xiaomi.push.g_2.a(PushClient.context, PushClient.context.getPackageName())));
                        infoUpdate.a_11.put("push_sdk_vn", "3_7_2");
                        infoUpdate.a_11.put("push_sdk_vc", Integer.toString(30702));
                        String deviceId = AppInfoHolder.getInstance(PushClient.context).appInfo.deviceId;
                        if (!TextUtils.isEmpty(deviceId)) {
                            infoUpdate.a_11.put("deviceid", deviceId);
                        }
                        PushServiceClient.getInstance(PushClient.context).sendMessage(infoUpdate, ho.Notification, false, null);
                    }
                    // The flag is set right after the thread starts, so later passes skip this
                    // upload while update_devId reads true.
                    if (!com.xiaomi.push.n_2.a_6(PushClient.context, "update_devId", false)) {
                        new Thread(new UploadDeviceInfoTask()).start();
                        com.xiaomi.push.n_2.a(PushClient.context, "update_devId", true);
                    }
                    String vdevId = com.xiaomi.push.i_2.d(PushClient.context);
                    if (!TextUtils.isEmpty(vdevId)) {
                        ii checkMessage = new ii();
                        checkMessage.a(PacketIds.next());
                        checkMessage.b(AppId);
                        checkMessage.c(fi.COMMAND_CHK_VDEVID.a_6);
                        ArrayList<String> arrayList2 = new ArrayList<>();
                        arrayList2.add(com.xiaomi.push.i_2.c(PushClient.context));
                        arrayList2.add(vdevId);
                        // A null MODEL or BOARD becomes an empty string, so the list always holds
                        // four entries, in the order i_2.c, vdevId, model, board.
                        String str3 = Build.MODEL;
                        if (str3 == null) {
                            str3 = "";
                        }
                        arrayList2.add(str3);
                        String str4 = Build.BOARD;
                        if (str4 == null) {
                            str4 = "";
                        }
                        arrayList2.add(str4);
                        checkMessage.a(arrayList2);
                        PushServiceClient.getInstance(PushClient.context).sendMessage(checkMessage, ho.Command, false, null);
                    }
                    if (PushClient.shouldPullOfflineMessage(PushClient.context)) {
                        SharedPreferences prefs = PushClient.context.getSharedPreferences("mipush_extra", 0);
                        // Offline messages are pulled at most once every 5 minutes
                        if (Math.abs(System.currentTimeMillis() - prefs.getLong("last_pull_notification", -1)) > 300000) {
                            // A missing last_pull_notification reads as -1, so the first pull goes
                            // ahead. The timestamp is written only after the pull is handed off.
                            in_2 pullMessage = new in_2();
                            pullMessage.b(AppInfoHolder.getInstance(PushClient.context).appInfo.appId);
                            pullMessage.c(hy.PullOfflineMessage.a_6);
                            pullMessage.a(PacketIds.next());
                            pullMessage.a(false);
                            PushServiceClient.getInstance(PushClient.context).sendMessageExtended(pullMessage, ho.Notification, false, null, false);
                            SharedPreferences.Editor edit = PushClient.context.getSharedPreferences("mipush_extra", 0).edit();
                            edit.putLong("last_pull_notification", System.currentTimeMillis());
                            com.xiaomi.push.r.a(edit);
                        }
                    }
                }
                // This is written after either branch but not on the throttled return, so the 5 s
                // window counts from the last pass that got this far.
                SharedPreferences.Editor edit2 = PushClient.context.getSharedPreferences("mipush_extra", 0).edit();
                edit2.putLong("last_reg_request", System.currentTimeMillis());
                com.xiaomi.push.r.a(edit2);
                // OcVersionCheckFrequency falls back to 86400 when unset. That value and 5 go with
                // a new PresenterHolder to ai.a(...).a.
                int checkFrequency = OnlineConfig.getInstance(PushClient.context).getInt(ht.OcVersionCheckFrequency.a(), 86400);
                ai.a(PushClient.context).a(new PresenterHolder(PushClient.context), checkFrequency, 5);
                PushClient.startSyncJobs(PushClient.context);
                PushClient.initConfigListeners(PushClient.context);
                PushClient.onPushRegistered(PushClient.context);
                // The default uncaught-exception handler is replaced only when
                // ForceHandleCrashSwitch is true, and it defaults to false.
                if (OnlineConfig.getInstance(PushClient.context).getBoolean(ht.ForceHandleCrashSwitch.a(), false)) {
                    Thread.setDefaultUncaughtExceptionHandler(new PushCrashHandler(PushClient.context));
                }
                // In any package but the one named here, a non-null LogSetup.sink is installed and
                // the log level is set to 2.
                if (!PushClient.context.getPackageName().equals("com.xiaomi.xmsf")) {
                    LogSink sink = LogSetup.sink;
                    if (sink != null) {
                        LogSetup.install(PushClient.context, sink);
                    }
                    PushLog.level = 2;
                }
                PushClient.onInitFinished(initialContext);
            }
        } catch (Throwable th) {
            // A failure ends the pass at that step. Later steps, onInitFinished included, do not
            // run.
            PushLog.error(th);
        }
    }

    public RegisterTask(String appId, String appKey, String extraInfo) {
        this.appId = appId;
        this.appKey = appKey;
        this.extraInfo = extraInfo;
    }
}

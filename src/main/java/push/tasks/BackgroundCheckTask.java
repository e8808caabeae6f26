/*
 * Checks this process's importance and stores whether it is in the foreground under app_foreground
 * in mipush_extra.
 */
package push.tasks;

import android.app.ActivityManager;
import android.content.Context;

import push.logging.PushLog;

/**
 * 记录本应用进程当前是否在前台（推送服务判断能否后台启动时用）
 */
public class BackgroundCheckTask implements Runnable {

    public final Context context;

    public BackgroundCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        boolean foreground = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        // Only IMPORTANCE_FOREGROUND counts. Visible or service importance is
                        // stored as false.
                        foreground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // apply updates memory at once and writes to disk later.
        context.getSharedPreferences("mipush_extra", 0).edit().putBoolean("app_foreground", foreground).apply();
        PushLog.info("background check, foreground " + foreground);
    }
}

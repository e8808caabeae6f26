/*
 * Scheduled job that only records the current time as last_oc_check in mipush_extra and logs at
 * verbose level.
 */
package push.tasks;

import android.content.Context;

import com.xiaomi.push.ai;

import push.logging.PushLog;

/**
 * 在线配置版本检查的定时任务：记下检查时间（没有配置服务器可问，配置只由 OnlineConfig.update 更新）
 */
public class PresenterHolder extends ai.a_2 {

    public final Context context;

    public PresenterHolder(Context context) {
        this.context = context;
    }

    @Override
    public int a_6() {
        return 1;
    }

    @Override
    public void run() {
        context.getSharedPreferences("mipush_extra", 0).edit()
                .putLong("last_oc_check", System.currentTimeMillis()).apply();
        PushLog.verbose("online config version check");
    }
}

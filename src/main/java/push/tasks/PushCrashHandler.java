/*
 * Counts uncaught exceptions in mipush_extra, logs them, then passes them on to the handler that
 * was the default before.
 */
package push.tasks;

import android.content.Context;

import push.logging.PushLog;

/**
 * 记录未捕获异常（次数和最后一次的描述），再交给原来的处理器
 */
public class PushCrashHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public PushCrashHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If the current default is already one of these, its previous handler is taken, so a
        // second instance does not count each crash twice.
        previous = current instanceof PushCrashHandler ? ((PushCrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            android.content.SharedPreferences prefs = context.getSharedPreferences("mipush_extra", 0);
            // commit writes synchronously, so the count is on disk before the process dies.
            prefs.edit().putInt("crash_count", prefs.getInt("crash_count", 0) + 1)
                    .putString("last_crash", String.valueOf(e)).commit();
            PushLog.error(e);
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}

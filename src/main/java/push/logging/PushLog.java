/*
 * Writes each message to logcat under one tag and then to the installed sink. Messages below the
 * level threshold go nowhere.
 */
package push.logging;

import android.util.Log;

/**
 * 推送日志。level：0 全部，1 调试及以上，2 信息及以上，3 只记错误。设置了 sink 时同时写给 sink。
 */
public class PushLog {

    public static final String TAG = "MiPush";

    public static volatile int level = 0;
    public static volatile LogSink sink;

    public static void verbose(String msg) {
        write(0, Log.VERBOSE, msg, null);
    }

    public static void info(String msg) {
        write(2, Log.INFO, msg, null);
    }

    public static void error(Throwable t) {
        write(3, Log.ERROR, String.valueOf(t), t);
    }

    private static void write(int msgLevel, int priority, String msg, Throwable t) {
        // e.g. with level 2, verbose (0) is dropped while info (2) and error (3) are written.
        if (msgLevel < level) {
            return;
        }
        Log.println(priority, TAG, t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t));
        // The sink is read once, so a sink swapped by another thread is not seen half-way through
        // a call.
        LogSink s = sink;
        if (s != null) {
            if (t == null) {
                s.log(msg);
            } else {
                s.log(msg, t);
            }
        }
    }
}

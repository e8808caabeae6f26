/*
 * Installs one sink supplied by the app, tags it with the package name and routes all later
 * PushLog output to it.
 */
package push.tasks;

import android.content.Context;

import push.logging.LogSink;
import push.logging.PushLog;

/**
 * 应用提供的推送日志去向
 */
public class LogSetup {

    public static volatile LogSink sink;

    public static void install(Context context, LogSink logSink) {
        sink = logSink;
        logSink.setTag(context.getPackageName());
        PushLog.sink = logSink;
    }
}

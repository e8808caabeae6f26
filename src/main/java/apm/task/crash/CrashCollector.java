/*
 * An uncaught-exception handler that saves the crash as an error record with the thread name,
 * message and stack. It then passes the exception on to the handler kept in previous.
 */
package apm.task.crash;

import android.util.Log;

import java.util.HashMap;

import lib.sdk.apm.store.RunningTimeStore;

/**
 * 崩溃采集：把未捕获异常存为一条异常记录（下次启动时上传），再交给原来的处理器。
 */
public class CrashCollector implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler previous;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Any failure while saving is swallowed, so the previous handler still gets the exception.
        try {
            HashMap<String, Object> record = new HashMap<>();
            record.put("type", "crash");
            record.put("thread", thread == null ? "" : thread.getName());
            record.put("desc", String.valueOf(e));
            record.put("stack", Log.getStackTraceString(e));
            record.put("clientTime", System.currentTimeMillis());
            synchronized (RunningTimeStore.class) {
                RunningTimeStore.appendBaseInfo(record);
                RunningTimeStore.addRecord(RunningTimeStore.KEY_ERRORS, record);
            }
        } catch (Throwable ignored) {
        }
        // Skipping previous == this avoids endless recursion if this collector was recorded as its
        // own predecessor.
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, e);
        }
    }
}

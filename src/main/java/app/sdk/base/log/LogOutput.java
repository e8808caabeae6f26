/*
 * By default each line goes to the Android system log, and type is ignored.
 */
package app.sdk.base.log;

import android.util.Log;

/**
 * 日志输出：默认写入系统日志，SDK 可覆盖 write 改变去向。
 */
public abstract class LogOutput {

    public void write(String tag, int priority, int type, String msg) {
        Log.println(priority, tag, msg);
    }
}

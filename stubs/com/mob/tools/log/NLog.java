// Stand-in for MobTools' NLog: an SDK logger writing to android.util.Log under its tag.
package com.mob.tools.log;

import android.util.Log;

public class NLog {
    private final String tag;

    public NLog(String tag) { this.tag = tag; }

    /** priority is an android.util.Log level (2 verbose .. 7 assert); type is the SDK's log kind. */
    public int log(int priority, int type, String msg) {
        return Log.println(priority, tag, msg == null ? "null" : msg);
    }

    public String getStackTraceString(Throwable t) { return Log.getStackTraceString(t); }
}

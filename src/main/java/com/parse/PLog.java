/*
 * Forwards warnings and errors to android.util.Log under the caller's tag.
 */
package com.parse;

import android.util.Log;

/**
 * Parse 日志
 */
public class PLog {

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

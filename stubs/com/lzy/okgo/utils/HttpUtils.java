// Stand-in for OkGo 3.x HttpUtils: runs callbacks on the Android main thread (inline when there is no main Looper).
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private static Handler handler;

    public static void runOnUiThread(Runnable runnable) {
        Handler h = mainHandler();
        if (h == null) runnable.run();
        else h.post(runnable);
    }

    private static synchronized Handler mainHandler() {
        if (handler == null) {
            try {
                Looper looper = Looper.getMainLooper();
                if (looper != null) handler = new Handler(looper);
            } catch (Throwable noAndroidRuntime) {
                return null;
            }
        }
        return handler;
    }
}

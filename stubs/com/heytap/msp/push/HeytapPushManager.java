// Stand-in for OPPO (Heytap) push: no push channel; init only records that it was called.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx, boolean needLog) {
        context = ctx;
        debug = needLog;
    }

    public static boolean isInitialized() { return context != null; }
}

// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// SDK start-up hook. There is no push service to prepare here, so it only keeps the context.
package com.xiaomi.push;

import android.content.Context;

public class dt {
    private static Context context;

    public static void a(Context ctx) { context = ctx; }
}

// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// keeps the awake-info upload way chosen by the online config.
package com.xiaomi.push;

import android.content.Context;

public class es {
    private static final es INSTANCE = new es();
    private volatile int uploadWay;

    public static es a(Context context) { return INSTANCE; }

    public void a(int way) { uploadWay = way; }

    public int b() { return uploadWay; }
}

// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// whether the background-start check must run; it is for the Mi push service process, which
// does not exist here.
package com.xiaomi.push;

import android.content.Context;

public class t {
    public static boolean a_10(Context context) { return false; }
}

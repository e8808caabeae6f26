// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// boolean flags in the "mipush_extra" preferences: a_6 reads, a writes.
package com.xiaomi.push;

import android.content.Context;

public class n_2 {
    public static boolean a_6(Context context, String key, boolean def) {
        return context.getSharedPreferences("mipush_extra", 0).getBoolean(key, def);
    }

    public static void a(Context context, String key, boolean value) {
        context.getSharedPreferences("mipush_extra", 0).edit().putBoolean(key, value).apply();
    }
}

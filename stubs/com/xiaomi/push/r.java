// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// saves a SharedPreferences edit.
package com.xiaomi.push;

import android.content.SharedPreferences;

public class r {
    public static void a(SharedPreferences.Editor editor) { editor.apply(); }
}

// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// device identifiers. Phone ids (IMEI and the like) cannot be read here, so those are null;
// a() is the Android user (space) id of this process.
package com.xiaomi.push;

import android.content.Context;
import android.os.Process;

public class i_2 {
    public static String c(Context context) { return null; }
    public static String d(Context context) { return null; }
    public static String e(Context context) { return null; }
    public static String f(Context context) { return null; }
    public static String g(Context context) { return null; }
    public static String h(Context context) { return null; }
    public static String j(Context context) { return null; }
    public static String a_6() { return null; }

    public static int a() { return Process.myUid() / 100000; }
}

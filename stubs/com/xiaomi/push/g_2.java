// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// package info: a_7 = versionName, a = versionCode of a package (null / 0 when not installed).
package com.xiaomi.push;

import android.content.Context;
import android.content.pm.PackageInfo;

public class g_2 {
    public static String a_7(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info == null ? null : info.versionName;
    }

    public static int a(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo info(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            return null;
        }
    }
}

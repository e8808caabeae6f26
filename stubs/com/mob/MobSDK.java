// Stand-in for MobSDK (MobTech core): keeps the app context, the app key from the manifest
// meta-data "Mob-AppKey", and the privacy-policy grant. No network.
package com.mob;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MobSDK {
    private static Context context;
    private static String appKey;
    /** 0 = not answered yet, 1 = granted, -1 = refused. */
    private static volatile int authStatus;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) appKey = info.metaData.getString("Mob-AppKey");
        } catch (Exception ignored) {
            // no meta-data: the app key stays null
        }
    }

    public static Context getContext() { return context; }

    public static String getAppkey() { return appKey; }

    /** Records the user's answer to the privacy policy and reports back at once. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        authStatus = granted ? 1 : -1;
        if (callback != null) callback.onComplete(null);
    }

    public static int isAuth() { return authStatus; }

    /** The Mob server can switch the SDK off; there is no server here, so it never is. */
    public static boolean isForb() { return false; }
}

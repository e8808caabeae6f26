/*
 * Reads package, device and network facts through a shared instance whose Context falls back to
 * MobSDK's when none was given. The getters catch failures and return fixed defaults ("", 0,
 * "none", "-1") instead of throwing. loadConfig copies manifest meta-data into config, and prepare
 * creates the cache folder; the constructor calls neither, so callers must.
 */
package sdk.kit.tools.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

/**
 * 设备与应用信息（包名、版本、机型、网络等），以及从 manifest meta-data 读取的 SDK 配置。
 */
public class ConfigManager {

    private static ConfigManager instance;

    private final Context appContext;
    /** 从 manifest meta-data 读出的配置 */
    public final HashMap<String, Object> config = new HashMap<>();

    public ConfigManager(Context context) {
        // A null context leaves appContext null, and every lookup then goes through context().
        this.appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 创建时没有 Context 的，用 MobSDK 的 */
    private Context context() {
        return appContext != null ? appContext : MobSDK.getContext();
    }

    public static synchronized ConfigManager getInstance(Context context) {
        // Rebuilt when a non-null Context brings a different application context, which also
        // discards any loaded config; a null Context keeps the current instance.
        if (instance == null || (context != null && instance.appContext != context.getApplicationContext())) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public String getPackageName() {
        // Empty string when neither this Context nor MobSDK's is available.
        return context() == null ? "" : context().getPackageName();
    }

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getSystemVersion() {
        // The API level as text, e.g. "30" on Android 11.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** wifi / mobile / none */
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as none; any type other than
            // Wi-Fi reports mobile.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable t) {
            return "none";
        }
    }

    /** 运营商代码，取不到时为 -1 */
    public String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            // An empty operator string is reported as -1 as well.
            return op == null || op.length() == 0 ? "-1" : op;
        } catch (Throwable t) {
            return "-1";
        }
    }

    /** 读取 manifest 中的 meta-data 配置 */
    public synchronized void loadConfig() {
        if (context() == null) {
            return;
        }
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    config.put(key, meta.get(key));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /** 准备 SDK 缓存目录 */
    public void prepare() {
        if (context() == null) {
            return;
        }
        File dir = new File(context().getCacheDir(), "mob");
        if (!dir.exists()) {
            // Creates any missing parent folders along with the mob folder.
            dir.mkdirs();
        }
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0 asks for basic package info only; any failure, including a missing context,
            // yields null.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Throwable t) {
            return null;
        }
    }
}

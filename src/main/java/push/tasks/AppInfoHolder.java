/*
 * Mirrors the app's push registration in the AppInfo fields and keeps them in step with
 * SharedPreferences. load fills the fields from disk, and each setter changes the fields and
 * commits the same values. One instance per process is built and loaded on first use. Methods that
 * touch appInfo are synchronized on the holder, but callers that read appInfo fields directly take
 * no lock.
 */
package push.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 本应用在推送服务上的注册信息（SharedPreferences "mipush"）
 */
public class AppInfoHolder {

    private static AppInfoHolder instance;

    public final Context context;
    public final AppInfo appInfo = new AppInfo();
    private final SharedPreferences prefs;

    private AppInfoHolder(Context context) {
        // The application context is preferred so the singleton does not hold an Activity. The
        // given context is used when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        load();
    }

    public static synchronized AppInfoHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoHolder(context);
        }
        return instance;
    }

    /** 还没有有效的注册 id */
    public synchronized boolean isInvalid() {
        // True before any registration and right after clear, since regId is null then.
        return appInfo.invalid || TextUtils.isEmpty(appInfo.regId);
    }

    public synchronized void clear() {
        // Wipes every key in the file. The reload then resets the fields to null and zero, with
        // invalid false.
        prefs.edit().clear().commit();
        load();
    }

    public synchronized void setAppVersion(int version) {
        appInfo.appVersion = version;
        prefs.edit().putInt("appVersion", version).commit();
    }

    public synchronized void save(String appId, String appKey, String secret) {
        appInfo.appId = appId;
        appInfo.appKey = appKey;
        appInfo.secret = secret;
        // appKey is stored under appToken and secret under regSec. load reads the same keys, so
        // both places must change together.
        prefs.edit().putString("appId", appId).putString("appToken", appKey).putString("regSec", secret).commit();
    }

    /** 服务端返回注册成功 */
    public synchronized void setRegistered(String regId, String versionName, String deviceId) {
        appInfo.regId = regId;
        appInfo.versionName = versionName;
        appInfo.deviceId = deviceId;
        appInfo.invalid = false;
        prefs.edit().putString("regId", regId).putString("vName", versionName).putString("devId", deviceId)
                .putBoolean("valid", true).commit();
    }

    private void load() {
        appInfo.appId = prefs.getString("appId", null);
        appInfo.appKey = prefs.getString("appToken", null);
        appInfo.secret = prefs.getString("regSec", null);
        appInfo.regId = prefs.getString("regId", null);
        appInfo.versionName = prefs.getString("vName", null);
        appInfo.deviceId = prefs.getString("devId", null);
        appInfo.appVersion = prefs.getInt("appVersion", 0);
        // A missing valid key counts as valid, so invalid is false on a fresh install.
        appInfo.invalid = !prefs.getBoolean("valid", true);
    }

    public static class AppInfo {
        public String appId;
        public String appKey;
        public String secret;
        public String regId;
        public String versionName;
        public String deviceId;
        public int appVersion;
        public boolean invalid;

        public boolean matches(String appId, String appKey) {
            // TextUtils.equals treats two nulls as equal, so a holder with nothing saved matches a
            // null id and key.
            return TextUtils.equals(this.appId, appId) && TextUtils.equals(this.appKey, appKey);
        }
    }
}

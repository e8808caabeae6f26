/*
 * Provides one instance over the private SharedPreferences file saveInfo, with typed getters and
 * setters for app flags and strings. init builds the instance from the application context, and
 * getInstance does the same lazily from App.instance when init has not run. All setters write
 * through put, which stores Booleans as booleans and everything else as strings.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanevik.qzbt.App;

/**
 * 应用的偏好设置：首次启动、登录信息、商家身份、推送、群同步、上传凭证等。
 */
public class SharePreferenceManager {

    public static final String PREFERENCE_NAME = "saveInfo";

    /**
     * Read and written only inside the class-synchronized init and getInstance.
     */
    private static SharePreferenceManager instance;

    /**
     * This field is public, so callers can read keys directly without a getter.
     */
    public final SharedPreferences preferences;

    private SharePreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** Binds the preferences to the given context's application. */
    public static synchronized void init(Context context) {
        // Uses the application context so the instance does not hold an Activity. Each call
        // replaces the previous instance, but every instance opens the same file.
        instance = new SharePreferenceManager(context.getApplicationContext());
    }

    /** The one instance; made from the application when nothing called init first. */
    public static synchronized SharePreferenceManager getInstance() {
        if (instance == null) {
            init(App.instance);
        }
        return instance;
    }

    /**
     * Any non-Boolean value is cast to String, so passing an Integer throws ClassCastException. A
     * null value reaches putString, which removes the key.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // success result.
        editor.apply();
    }

    public boolean getIsFirst() {
        // Defaults to true, so a fresh install reads as a first launch.
        return preferences.getBoolean("is_first", true);
    }

    public void setIsFirst(boolean isFirst) {
        put("is_first", isFirst);
    }

    public boolean getAsycGroup() {
        return preferences.getBoolean("asyc_group", false);
    }

    public void setAsycGroup(boolean synced) {
        put("asyc_group", synced);
    }

    public void setGroupsSynced(boolean synced) {
        // Alias of setAsycGroup; both write the asyc_group key.
        setAsycGroup(synced);
    }

    public boolean getMustUpdate() {
        return preferences.getBoolean("must_update", false);
    }

    public void setMustUpdate(boolean mustUpdate) {
        put("must_update", mustUpdate);
    }

    /** The signed-in user as JSON; empty when nobody is signed in. */
    public String getLoginBean() {
        // Empty string, not null, when nothing is stored.
        return preferences.getString("login_info", "");
    }

    public void setUserLoginInfo(String json) {
        put("login_info", json);
    }

    public boolean isBusiness() {
        return preferences.getBoolean("is_business", false);
    }

    public void setBusiness(boolean business) {
        put("is_business", business);
    }


    public void setCurrentUserName(String name) {
        put("current_user_name", name);
    }


    public void setCurrentUserNick(String nick) {
        put("current_user_nick", nick);
    }

    public boolean getPushOffline() {
        return preferences.getBoolean("push_offline", false);
    }

    public void setPushOffline(boolean offline) {
        put("push_offline", offline);
    }

    public String getAliToken() {
        return preferences.getString("ali_token", "");
    }

    public void setAliToken(String json) {
        put("ali_token", json);
    }

    public void setExitedGroup(String groupId) {
        put("exited_group", groupId);
    }

    public boolean isMsgRoaming() {
        return preferences.getBoolean("msg_roaming", false);
    }

    public boolean isShowMsgTyping() {
        return preferences.getBoolean("show_msg_typing", false);
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean("msg_notification", true);
    }

    public String getIMServer() {
        // Unlike the other string getters, this returns null when the key is absent.
        return preferences.getString("im_server", null);
    }
}

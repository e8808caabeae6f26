/*
 * Reads and writes through the static helper's preferences; until helper is set, getString returns
 * null and putString does nothing.
 */
package vendor.pay.security.mobile.device.store.impl;

import vendor.pay.security.mobile.device.store.StoreHelper;

/**
 * 基于 StoreHelper 的存储实现（单例）
 */
public class StoreImpl implements StoreApi {

    public static StoreImpl instance;
    public static StoreHelper helper;

    @Override
    public String getString(String key) {
        return helper == null ? null : helper.prefs.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        if (helper != null) {
            // apply writes to disk in the background, while the new value is visible to reads at
            // once.
            helper.prefs.edit().putString(key, value).apply();
        }
    }
}

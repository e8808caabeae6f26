/*
 * Holds the shared MobLink preference store and creates it on first use, or again when the
 * existing store has no listener.
 */
package app.link;

import com.mob.MobSDK;

import lib.sdk.common.storage.PreferenceStore;

/**
 * MobLink 本地存储（SharedPreferences "moblink"），调用方在 PresenterHolder.class 上加锁。
 */
public class PresenterHolder {

    public static PreferenceStore storage;

    public static synchronized void initStorage() {
        if (storage == null || storage.listener == null) {
            storage = new PreferenceStore(MobSDK.getContext(), "moblink");
        }
    }
}

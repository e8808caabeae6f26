/*
 * Supplies the device OAID and keeps it in memory once found. It first decodes a value saved in
 * the RunningTimeStore preferences; if that is empty it deserializes a HashMap from a cache file
 * and takes deviceInfo's oaid, then encrypts, Base64-encodes and saves that value to the
 * preferences for later lookups. Each preference access is synchronized on the RunningTimeStore
 * class and preceded by ensureInitialized.
 */
package app.net.stream;

import android.text.TextUtils;
import android.util.Base64;

import com.mob.tools.MobLog;

import app.base.core.util.crypto.AppUtils;
import com.mob.MobSDK;
import lib.sdk.apm.store.RunningTimeStore;
import apm.core.ApmManager;
import apm.runningtime.ApmNetwork;
import com.mob.tools.log.NLog;
import lib.sdk.common.storage.PreferenceStore;
import app.sdk.tools.utils.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

/**
 * 设备 OAID 存储
 *
 */
public class DeviceIdStore {

    public static DeviceIdStore instance;
    public String oaid;

    public static DeviceIdStore getInstance() {
        // Checked again inside the lock so two threads passing the first check together create
        // only one instance.
        if (instance == null) {
            synchronized (DeviceIdStore.class) {
                if (instance == null) {
                    instance = new DeviceIdStore();
                }
            }
        }

        return instance;
    }

    public String getOaid() {
        // A null or empty value repeats the whole lookup, so on a device with no OAID every call
        // reads the preferences and the cache file again.
        if (TextUtils.isEmpty(this.oaid)) {
            String _oaid;
            // 先读取本地保存的编码值并解码
            synchronized (RunningTimeStore.class) {
                RunningTimeStore.ensureInitialized();
                String saved = RunningTimeStore.prefs.getString("mm");
                if (TextUtils.isEmpty(saved)) {
                    _oaid = null;
                } else {
                    _oaid = ApmNetwork.getInstance().decode(saved).trim();
                }
            }
            oaid = _oaid;
            if (TextUtils.isEmpty(_oaid)) {
                // 本地没有时从设备信息缓存文件中读取
                HashMap<String, Object> cache = null;
                try {
                    cache = readCache(FileHelper.getFile(MobSDK.getContext(), "comm/dbs/.duid"));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Reset so the result depends only on the cache file, not on an empty decoded
                // preference value.
                _oaid = null;
                try {
                    if (cache != null && !cache.isEmpty()) {
                        // A deviceInfo entry that is not a HashMap, or an oaid that is not a
                        // String, throws ClassCastException, which the catch below turns into a
                        // null OAID.
                        HashMap<?, ?> deviceInfo = (HashMap<?, ?>) cache.get("deviceInfo");
                        if (deviceInfo != null && !deviceInfo.isEmpty()) {
                            _oaid = (String) deviceInfo.get("oaid");
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    _oaid = null;
                }
                oaid = _oaid;
                if (!TextUtils.isEmpty(oaid)) {
                    // 编码后写回本地
                    String value = oaid;
                    synchronized (RunningTimeStore.class) {
                        RunningTimeStore.ensureInitialized();
                        PreferenceStore store = RunningTimeStore.prefs;
                        ApmNetwork network = ApmNetwork.getInstance();
                        String encoded = null;
                        try {
                            // Flag 2 is Base64.NO_WRAP, keeping the text on one line; if
                            // encryption throws, encoded stays null and that null is still put
                            // under the key.
                            encoded = Base64.encodeToString(AppUtils.encrypt(network.key, value), 2);
                        } catch (Throwable t) {
                            ApmManager.getInstance().log("APM: encode trans error: " + t);
                        }
                        PreferenceStore.Editor editor = store.editor;
                        // Nothing is written when the store has no editor.
                        if (editor != null) {
                            editor.putString("mm", encoded);
                        }
                    }
                }
            }
        }

        return oaid;
    }

    /**
     * Returns the HashMap deserialized from the file, or null when the file is missing, is not a
     * regular file, cannot be checked, or fails to open, read or cast; read errors are logged
     * rather than thrown.
     */
    public final HashMap<String, Object> readCache(File cache) {
        HashMap<String, Object> h;
        try {
            if (!cache.exists() || !cache.isFile()) {
                return null;
            }
        } catch (Throwable t) {
            return null;
        }
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(cache);
            ObjectInputStream in = new ObjectInputStream(fin);
            @SuppressWarnings("unchecked")
            HashMap<String, Object> hm = (HashMap<String, Object>) in.readObject();
            h = hm;
        } catch (Throwable t) {
            try {
                NLog logger = MobLog.getInstance();
                logger.log(5, 0, logger.getStackTraceString(t));
            } catch (Throwable ignored) {
            }
            h = null;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Throwable t) {
                }
            }
        }
        return h;
    }
}

/*
 * Stores push online-config values under integer ids turned into string keys, and tells registered
 * listeners after each update. getInstance keeps one instance per process, bound to the
 * application context of the first caller. update writes all given values in one commit before any
 * listener runs, so listeners that read through getInt or getBoolean see the new values.
 */
package push.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * 推送的在线配置：按键 id 保存的整数/布尔值（SharedPreferences "mipush_oc"），
 * 更新后通知登记的监听器。
 */
public class OnlineConfig {

    private static OnlineConfig instance;

    private final SharedPreferences prefs;
    private final ArrayList<ConfigListener> listeners = new ArrayList<>();

    private OnlineConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mipush_oc", Context.MODE_PRIVATE);
    }

    public static synchronized OnlineConfig getInstance(Context context) {
        if (instance == null) {
            instance = new OnlineConfig(context);
        }
        return instance;
    }

    public int getInt(int key, int def) {
        try {
            return prefs.getInt(String.valueOf(key), def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean getBoolean(int key, boolean def) {
        try {
            return prefs.getBoolean(String.valueOf(key), def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    /** 同一 id 的监听器只登记一次 */
    public synchronized void addListener(ConfigListener listener) {
        for (ConfigListener l : listeners) {
            // The first listener with a given id stays. Later ones with the same id are ignored
            // even if they are different objects.
            if (l.id == listener.id) {
                return;
            }
        }
        listeners.add(listener);
    }

    /** 写入新配置（Integer 或 Boolean），然后通知监听器 */
    public void update(Map<Integer, Object> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<Integer, Object> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object v = e.getValue();
            if (v instanceof Boolean) {
                editor.putBoolean(key, (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(key, (Integer) v);
            }
        }
        editor.commit();
        ArrayList<ConfigListener> copy;
        // Listeners are copied under the lock and called outside it, so a listener can call
        // addListener without deadlock or a ConcurrentModificationException.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (ConfigListener l : copy) {
            l.onChanged();
        }
    }

    /** 配置变化监听 */
    public abstract static class ConfigListener {
        public final int id;
        public final String name;

        public ConfigListener(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public abstract void onChanged();
    }
}

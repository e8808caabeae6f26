/*
 * Wraps one named SharedPreferences file so callers need not check for a missing Context, because
 * every read and write first checks listener or editor for null. Reads return an empty string for
 * absent keys. Writes and removals use commit, so they are on disk when the call returns.
 * RunningTimeStore checks listener to decide whether to rebuild its store.
 */
package lib.sdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装。listener 是底层的 SharedPreferences（名称沿用调用方），
 * 没有 Context 时它和 editor 都为 null，读取得到空串，写入被忽略。
 */
public class PreferenceStore {

    public final SharedPreferences listener;
    public final Editor editor;

    public PreferenceStore(Context context, String name) {
        listener = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = listener == null ? null : new Editor(listener);
    }

    public String getString(String key) {
        return listener == null ? "" : listener.getString(key, "");
    }

    public void put(String key, Object value) {
        if (editor != null) {
            editor.put(key, value);
        }
    }

    public void remove(String key) {
        if (listener != null) {
            // Removal goes straight through listener, not through Editor.
            listener.edit().remove(key).commit();
        }
    }

    /** 立即写入 */
    public static class Editor {
        private final SharedPreferences prefs;

        /**
         * Package-private, so only PreferenceStore creates it, and only with a non-null
         * SharedPreferences.
         */
        Editor(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).commit();
        }

        public void put(String key, Object value) {
            SharedPreferences.Editor e = prefs.edit();
            // A null value removes the key instead of storing the text null.
            if (value == null) {
                e.remove(key);
            } else if (value instanceof Boolean) {
                e.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                e.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                e.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                e.putFloat(key, (Float) value);
            } else {
                // Any other type, such as a Double or a map, is stored as its String.valueOf text
                // and must be read back with getString; e.g. 1.5d becomes "1.5".
                e.putString(key, String.valueOf(value));
            }
            e.commit();
        }
    }
}

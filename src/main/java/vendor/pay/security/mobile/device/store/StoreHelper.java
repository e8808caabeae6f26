/*
 * Opens a private SharedPreferences file by name from the application context, so the context and
 * its application context must be non-null.
 */
package vendor.pay.security.mobile.device.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备信息存储（按名称打开的 SharedPreferences）
 */
public class StoreHelper {

    public static StoreHelper instance;

    public final SharedPreferences prefs;

    public StoreHelper(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

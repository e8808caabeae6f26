/*
 * Logs at error level under the tag msp, with category and key joined by a space.
 */
package vendor.pay.sdk.monitor.log;

import android.util.Log;

/**
 * 支付 SDK 错误日志
 */
public class LogUtils {

    public static void error(String category, String key, Throwable t) {
        Log.e("msp", category + " " + key, t);
    }
}

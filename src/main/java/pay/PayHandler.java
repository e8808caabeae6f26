/*
 * Turns Alipay result maps posted from SDK threads into boolean callbacks on the main thread.
 * handleMessage picks the callback and reads resultStatus for both kinds of message. For
 * authorization it also parses the result query string with queryValue to get the user identifier.
 */
package pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

/**
 * 接收支付宝 SDK 线程发回的结果（what = 1 支付，what = 2 授权，obj 为结果 Map），在主线程交给回调
 */
public class PayHandler extends Handler {

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    public PayCallback listener;
    public PayCallback callback;

    public PayHandler() {
        // Bound to the main looper, so handleMessage runs on the main thread whatever thread sends
        // the message.
        super(Looper.getMainLooper());
    }

    public void setListener(PayCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // listener, set through setListener, wins over callback when both are set. With neither
        // set, or with an obj that is not a Map, the message is dropped.
        PayCallback target = listener != null ? listener : callback;
        if (target == null || !(msg.obj instanceof Map)) {
            return;
        }
        Map<?, ?> result = (Map<?, ?>) msg.obj;
        // 9000 为成功，其他（6001 取消、4000 失败等）都算失败
        boolean success = "9000".equals(String.valueOf(result.get("resultStatus")));
        if (msg.what == SDK_PAY_FLAG) {
            target.onPayResult(success);
        } else if (msg.what == SDK_AUTH_FLAG) {
            // result 形如 success=true&result_code=200&auth_code=xx&alipay_open_id=xx&user_id=xx
            Object value = result.get("result");
            String query = value == null ? "" : value.toString();
            String openId = queryValue(query, "alipay_open_id");
            if (TextUtils.isEmpty(openId)) {
                openId = queryValue(query, "user_id");
            }
            // Authorization counts as successful only with status 9000, result_code 200 and an id
            // found; e.g. status 9000 with result_code=200&user_id=7 gives true and "7".
            boolean authorized = success && "200".equals(queryValue(query, "result_code")) && !TextUtils.isEmpty(openId);
            // openId is passed even when authorization fails, and it may be null.
            target.onAuthResult(authorized, openId);
        }
    }

    // 取 a=1&b=2 中 key 的值，值两边的引号去掉
    public static String queryValue(String query, String key) {
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // index > 0 skips pairs with no key, like "=x". Only the first = splits the pair, so
            // any later = stays in the value.
            if (index > 0 && pair.substring(0, index).equals(key)) {
                String value = pair.substring(index + 1);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        // Also null for an empty query, because splitting it gives one empty pair.
        return null;
    }
}

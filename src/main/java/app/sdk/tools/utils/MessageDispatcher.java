/*
 * Sends messages to a lazily created main-looper Handler, each carrying its own callback. attach
 * packs the original obj and the callback into a two-element array, and dispatch unpacks it,
 * restores obj and calls that callback. Messages not packed this way are reported as unhandled.
 */
package app.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程消息分发：消息附带自己的回调，到达主线程后交给该回调处理。
 */
public class MessageDispatcher {

    public static Handler handler;

    /**
     * Synchronized so that concurrent first calls create a single handler.
     */
    public static synchronized void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    return dispatch(msg);
                }
            });
        }
    }

    /** 把回调附到消息上，原 obj 保留在回调前 */
    public static Message attach(Message msg, Handler.Callback callback) {
        // Attaching twice nests the array, and dispatch restores only the outer layer.
        msg.obj = new Object[]{msg.obj, callback};
        return msg;
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        init();
        Message msg = new Message();
        msg.what = what;
        return handler.sendMessage(attach(msg, callback));
    }

    public static boolean sendMessageDelayed(Message msg, long delayMillis, Handler.Callback callback) {
        init();
        return handler.sendMessageDelayed(attach(msg, callback), delayMillis);
    }

    private static boolean dispatch(Message msg) {
        if (!(msg.obj instanceof Object[])) {
            return false;
        }
        Object[] pair = (Object[]) msg.obj;
        if (pair.length != 2 || !(pair[1] instanceof Handler.Callback)) {
            return false;
        }
        // obj is restored before the callback runs, so the callback sees the value the sender set.
        msg.obj = pair[0];
        return ((Handler.Callback) pair[1]).handleMessage(msg);
    }
}

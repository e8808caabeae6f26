// Stand-in for MobTools' MobHandlerThread: a daemon HandlerThread whose handler runs the callback.
package com.mob.tools;

import android.os.Handler;
import android.os.HandlerThread;

public class MobHandlerThread extends HandlerThread {
    public MobHandlerThread() {
        super("MobHandlerThread");
        setDaemon(true);
    }

    /** Starts a new thread and returns a handler on its looper that dispatches to callback. */
    public static Handler newHandler(Handler.Callback callback) {
        MobHandlerThread thread = new MobHandlerThread();
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }
}

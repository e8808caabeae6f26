/*
 * Serves as a proxy's invocation handler that fans each call out to every value in the
 * connection's callbacks map, sending one message per target through MessageDispatcher, and
 * returns null to the caller without waiting for the targets.
 */
package app.push.core;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

import app.sdk.push.log.LogProvider;
import app.sdk.push.state.PushState;
import app.sdk.tools.log.Logger;
import app.sdk.tools.utils.MessageDispatcher;

public class CallbackDispatcher implements InvocationHandler {
    public final PushConnection connection;

    public CallbackDispatcher(PushConnection connection) {
        this.connection = connection;
    }

    @Override
    public Object invoke(Object obj, final Method method, final Object[] objArr) throws Throwable {
        // Calls made while the push service is stopped reach no callback.
        if (PushState.isPushServiceStopped()) {
            return null;
        }
        // Forward the call to every registered callback
        for (Map.Entry<?, ?> entry : this.connection.callbacks.entrySet()) {
            MessageDispatcher.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    try {
                        // The same Method and argument array are reused for every target; a target
                        // that throws is logged at level 3 and the remaining targets still run.
                        method.invoke(entry.getValue(), objArr);
                    } catch (Throwable th) {
                        Logger logger = LogProvider.getLogger();
                        logger.log(3, 0, logger.formatThrowable(th));
                    }
                    return false;
                }
            });
        }
        return null;
    }
}

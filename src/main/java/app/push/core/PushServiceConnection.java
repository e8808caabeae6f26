/*
 * Listens to the socket service's connection events on behalf of a PushConnection. On connect it
 * signals the connection's handler with what 1 and reports through the bind callback whether the
 * connection now holds a service. On disconnect it hands off to that callback. Service responses
 * with what 9001 are forwarded to the PushManager singleton.
 */
package app.push.core;

import android.os.Handler;
import android.os.Message;

import com.mob.socketservice.ConnectManager;

import app.sdk.push.log.LogProvider;
import app.sdk.push.state.PushState;
import app.sdk.tools.log.Logger;

public class PushServiceConnection implements ConnectManager.ServiceConnectionListener {
    public final PushConnection connection;
    public final ServiceBinder.BindCallback callback;

    public PushServiceConnection(PushConnection connection, ServiceBinder.BindCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected() {
        Handler handler = connection.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        ServiceBinder.BindCallback bindCallback = callback;
        if (bindCallback != null) {
            // Any BindCallback passed in must be a PushConnection.ServiceBindCallback; another
            // type throws ClassCastException out of this method.
            PushConnection.ServiceBindCallback callback = ((PushConnection.ServiceBindCallback) bindCallback);
            if (callback.connection.service != null) {
                try {
                    // If onResult(true) throws, the same task is then told false, so one connect
                    // can produce onResult(true) followed by onResult(false).
                    callback.serviceTask.onResult(true);
                    LogProvider.getLogger().debug(callback.serviceTask.name + ":getService success");
                } catch (Throwable th) {
                    Logger logger = LogProvider.getLogger();
                    logger.log(6, 0, logger.formatThrowable(th));
                    LogProvider.getLogger().warn(callback.serviceTask.name + ":getService failed");
                    try {
                        callback.serviceTask.onResult(false);
                    } catch (Throwable th2) {
                        Logger logger2 = LogProvider.getLogger();
                        logger2.log(6, 0, logger2.formatThrowable(th2));
                    }
                }
            } else {
                // A connect that leaves no service on the connection reports false; a failure
                // while reporting is only logged.
                try {
                    LogProvider.getLogger().debug(callback.serviceTask.name + ":getService failed");
                    callback.serviceTask.onResult(false);
                } catch (Throwable th3) {
                    Logger logger = LogProvider.getLogger();
                    logger.log(6, 0, logger.formatThrowable(th3));
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        ServiceBinder.BindCallback bindCallback = callback;
        if (bindCallback != null) {
            ((PushConnection.ServiceBindCallback) bindCallback).onDisconnected();
        }
    }

    @Override
    public void onServiceResponseMessage(Message message) {
        try {
            // Any other what value is ignored.
            if (message.what == 9001) {
                // While the push service is stopped, 9001 responses are dropped after a debug log.
                if (PushState.isPushServiceStopped()) {
                    LogProvider.getLogger().debug("MobPush onServiceResponseMessage isPushServiceStopped");
                    return;
                }
                LogProvider.getLogger().debug("MobPush realBindService2 onServiceResponseMessage:" + message.toString());
                PushManager.getInstance().onServiceMessage(message);
            }
        } catch (Throwable th) {
            // Errors from forwarding, including any thrown by onServiceMessage, are logged as
            // warnings and not rethrown.
            LogProvider.getLogger().warn(th.toString());
        }
    }
}

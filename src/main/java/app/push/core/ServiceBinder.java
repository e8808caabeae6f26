/*
 * Binds a PushConnection in-process: it marks the connection as connected with LOCAL_SERVICE,
 * reports the connection at once through a new PushServiceConnection, and returns that as the
 * listener PushConnection stores.
 */
package app.push.core;

import com.mob.socketservice.ConnectManager;

/**
 * 连接推送服务。这里没有独立的推送进程，服务就在本进程内：绑定后立即回报连接成功。
 */
public class ServiceBinder {

    /** 本进程内的推送服务 */
    public static final Object LOCAL_SERVICE = new Object();

    public static ConnectManager.ServiceConnectionListener bind(PushConnection connection, BindCallback callback) {
        PushServiceConnection listener = new PushServiceConnection(connection, callback);
        connection.service = LOCAL_SERVICE;
        listener.onServiceConnected();
        return listener;
    }

    /** 绑定结果回调 */
    public interface BindCallback {
        void onDisconnected();
    }
}

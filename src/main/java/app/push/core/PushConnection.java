/*
 * Holds connection state shared with PushManager: a concurrent set of callbacks, the main-thread
 * handler, and the service reference that ServiceBinder sets on bind and ServiceBindCallback
 * clears on disconnect. bindService stores the listener that ServiceBinder.bind returns, and
 * PushManager.receiveMessage forwards messages only through that listener, so nothing reaches the
 * service path before bindService has run.
 */
package app.push.core;

import android.os.Handler;

import com.mob.socketservice.ConnectManager;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 与推送服务的连接：登记的回调、通知用的 Handler、已连上的服务。
 */
public class PushConnection {

    /**
     * Each callback is both key and value, so adding the same callback twice keeps one entry.
     */
    public final ConcurrentHashMap<Object, Object> callbacks = new ConcurrentHashMap<>();
    public final Handler handler;
    public volatile Object service;
    public ConnectManager.ServiceConnectionListener listener;

    public PushConnection(Handler handler) {
        this.handler = handler;
    }

    public void addCallback(Object callback) {
        // Null is skipped because ConcurrentHashMap rejects null keys and values.
        if (callback != null) {
            callbacks.put(callback, callback);
        }
    }

    public void removeCallback(Object callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    /** 代理对象：每次调用分发给所有已登记的回调 */
    @SuppressWarnings("unchecked")
    public <T> T createProxy(Class<T> type) {
        // A new proxy is built on every call, backed by a CallbackDispatcher given this
        // connection.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new CallbackDispatcher(this));
    }

    /** 连接服务，结果交给 task */
    public void bindService(ServiceTask task) {
        // Any earlier listener is replaced by the one bind returns.
        listener = ServiceBinder.bind(this, new ServiceBindCallback(this, task));
    }

    /** 需要服务的任务 */
    public abstract static class ServiceTask {
        public final String name;

        public ServiceTask(String name) {
            this.name = name;
        }

        public abstract void onResult(boolean success);
    }

    public static class ServiceBindCallback implements ServiceBinder.BindCallback {
        public final PushConnection connection;
        public final ServiceTask serviceTask;

        public ServiceBindCallback(PushConnection connection, ServiceTask serviceTask) {
            this.connection = connection;
            this.serviceTask = serviceTask;
        }

        @Override
        public void onDisconnected() {
            // Clearing service lets the next PushManager.init bind again, since init binds only
            // while service is null.
            connection.service = null;
        }
    }
}

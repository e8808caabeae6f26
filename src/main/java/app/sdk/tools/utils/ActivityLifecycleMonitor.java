/*
 * Keeps one process-wide instance tied to an Application and records callbacks in a list while
 * registering them with that Application. register and unregister touch the Application only when
 * one was found, so with a null or non-Application context callbacks are only recorded.
 */
package app.sdk.tools.utils;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * Activity 生命周期监听：把回调登记到 Application 上，同一个回调只登记一次。
 */
public class ActivityLifecycleMonitor {

    private static ActivityLifecycleMonitor instance;

    private final Application application;
    private final ArrayList<ActivityCallbacks> callbacks = new ArrayList<>();

    public ActivityLifecycleMonitor(Application application) {
        this.application = application;
    }

    public static synchronized ActivityLifecycleMonitor getInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        // A null context, or one whose application context is not an Application, yields null.
        Application application = app instanceof Application ? (Application) app : null;
        // 换了 Application（如测试中重建）时重新创建
        if (instance == null || (application != null && instance.application != application)) {
            // A null application never replaces an existing instance; it creates one only when
            // none exists.
            instance = new ActivityLifecycleMonitor(application);
        }
        return instance;
    }

    public synchronized void register(ActivityCallbacks callback) {
        // contains compares with equals, so an equal callback is not registered twice.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callback);
        }
    }

    public synchronized void unregister(ActivityCallbacks callback) {
        // The Application is told only when the callback was actually in the list.
        if (callbacks.remove(callback) && application != null) {
            application.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    /** 生命周期回调 */
    public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
    }
}

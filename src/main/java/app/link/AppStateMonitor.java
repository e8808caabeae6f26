/*
 * Tracks whether the app is in the foreground and whether this is its first launch, and relays
 * activity lifecycle events to one optional adapter. The lazily built singleton registers its
 * lifecycle callbacks with ActivityLifecycleMonitor when it is constructed; resume and pause
 * events then feed updateForeground, which asks the system for this process's importance before
 * changing the cached state and calling onForegroundChanged. First-launch status is read from a
 * stored appInstall flag that the check itself writes when the flag is absent. Both cached states
 * use -1 to mean not yet checked.
 */
package app.link;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.mob.MobSDK;
import app.sdk.tools.log.Logger;
import app.sdk.tools.utils.ActivityLifecycleMonitor;

/** ***************************************************************
 *
 *
 * ================前台后台监控===================
 */
public class AppStateMonitor {
    /**
     * Built lazily by getInstance; volatile so the double-checked lock below does not hand out a
     * partly built instance.
     */
    public static volatile AppStateMonitor instance;
   /**
    * Field initializers run before this body, so lifecycleListener is already set when it is
    * registered here.
    */
   public AppStateMonitor() {
        //注册生命周期状态的监听，用于判断前后台切换
        ActivityLifecycleMonitor.getInstance(MobSDK.getContext())
                .register(lifecycleListener);
    }

    /** 获取监听程序生命状态的单例 */
    public static AppStateMonitor getInstance() {
        // Checked again inside the lock so two threads racing here create only one monitor.
        if (instance == null) {
            synchronized (AppStateMonitor.class) {
                if (instance == null) {
                    instance = new AppStateMonitor();
                }
            }
        }
        return instance;
    }

    /** 首次启动状态，-1表示尚未检查 */
    public int firstLaunchState = -1;

    /** 是否是首次启动 */
    public boolean isFirstLaunch() {
        // Lazy check under the monitor's lock: isFirstLaunch reads the stored flag at most once,
        // then keeps returning the cached 0 or 1.
        if (-1 == firstLaunchState) {
            synchronized (this) {
                if (-1 == firstLaunchState) {
                    checkFirstLaunch();
                }
            }
        }
        return 1 == firstLaunchState;
    }

    public final void checkFirstLaunch() {
        boolean install;
        synchronized (PresenterHolder.class) {
            PresenterHolder.initStorage();
            // A missing listener counts as no flag stored, which makes this a first launch.
            install = null != PresenterHolder.storage.listener
                    ? PresenterHolder.storage.listener.getBoolean("appInstall", false)
                    : false;
        }
        if (install) {
            // not app first launch
            firstLaunchState = 0;
        } else {
            // is app first launch
            firstLaunchState = 1;
            // The flag is written as soon as it is found absent, so a later check reads true and
            // yields 0.
            synchronized (PresenterHolder.class) {
                PresenterHolder.initStorage();
                PresenterHolder.storage.put("appInstall", true);
            }
        }
    }

    /** 前后台状态，-1表示尚未检查 */
    public int backgroundState = -1;

    /** 判断程序是前台状态还是后台状态，true为前台，false为后台 */
    public static void updateForeground(AppStateMonitor monitor, boolean foreground) {
        // First call: the argument is ignored, and the system's answer is cached and reported to
        // the listener.
        if (-1 == monitor.backgroundState) {
            boolean systemForeground = !monitor.isBackground(MobSDK.getContext());
            monitor.backgroundState = (systemForeground ? 1 : 0);
            if (null != monitor.listener) {
                monitor.listener.onForegroundChanged(systemForeground);
            }
        } else if ((1 == monitor.backgroundState) != foreground) {
            // The event disagrees with the cache, so the system is asked and the change applied
            // only if it agrees. Example: the cache is 1 and a pause passes false, but the process
            // is still foreground, so systemForeground is true and nothing changes.
            boolean systemForeground = !monitor.isBackground(MobSDK.getContext());
            // 前后台状态不一致的情况下更新状态
            if (foreground == systemForeground) {
                monitor.backgroundState = (foreground ? 1 : 0);
                if (null != monitor.listener) {
                    monitor.listener.onForegroundChanged(systemForeground);
                }
            }
        }
    }

    /** 判断当前应用程序处于前台还是后台 */
    public final boolean isBackground(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Foreground means this process's pid is listed with IMPORTANCE_FOREGROUND; not
            // finding it falls through to returning true.
            for (ActivityManager.RunningAppProcessInfo app : am.getRunningAppProcesses()) {
                if (app.pid == pid &&
                        app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        } catch (Throwable t) {
            // Any throwable during the lookup is logged, and the app is then reported as in the
            // background.
            Logger logger = SdkBase.getInstance();
            logger.log(3, 0, logger.getStackTraceString(t));
        }
        return true;
    }

    /**
     * Forwards each lifecycle event to listener when one is set; resume and pause first update the
     * cached foreground state.
     */
    public ActivityLifecycleMonitor.ActivityCallbacks lifecycleListener = new ActivityLifecycleMonitor.ActivityCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (null != listener) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (null != listener) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (null != listener) {
                listener.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (null != listener) {
                listener.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The state is updated before forwarding, so a resulting onForegroundChanged fires
            // ahead of onActivityResumed.
            updateForeground(AppStateMonitor.this, true);
            if (null != listener) {
                listener.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            updateForeground(AppStateMonitor.this, false);
            if (null != listener) {
                listener.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (null != listener) {
                listener.onActivityDestroyed(activity);
            }
        }

    };

    /**
     * The one optional receiver of forwarded events; while it is null, forwarding does nothing but
     * foreground state is still tracked.
     */
    public LifecycleAdapter listener;

    /**
     * Supplies empty bodies for most callbacks but leaves onActivityPaused and onForegroundChanged
     * abstract and does not supply onActivityCreated, so subclasses provide those.
     */
    public static abstract class LifecycleAdapter implements ActivityLifecycleMonitor.ActivityCallbacks {

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public abstract void onActivityPaused(Activity activity);

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /** 前后台切换回调 */
        public abstract void onForegroundChanged(boolean foreground);

    }

}

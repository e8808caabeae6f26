/*
 * Times how long the app stays in the foreground through activity callbacks, keeping shared state
 * in an AppState. A start with no session running records the start time and starts the
 * LaunchTimer. A stop of the tracked activity ends the session, computes the run duration and
 * saves it as JSON under appRunningTimeTemp. A foregroundStartTime of zero means no session is
 * being timed.
 */
package apm.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import apm.runningtime.LaunchTimer;
import lib.sdk.apm.util.JsonHelper;
import lib.sdk.apm.store.RunningTimeStore;
import app.sdk.tools.utils.ActivityLifecycleMonitor;
import lib.sdk.common.storage.PreferenceStore;

import java.util.HashMap;

/**
 * @Description:activity状态监听
 */
public class ActivityTracker implements ActivityLifecycleMonitor.ActivityCallbacks {
    public final AppState appState;

    public ActivityTracker(AppState appState) {
        this.appState = appState;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        //当前没有正在统计的页面，开始计时
        if (appState.foregroundStartTime == 0) {
            appState.foregroundStartTime = SystemClock.elapsedRealtime();
            LaunchTimer.getInstance().startTiming();
        }
        // The most recently started activity becomes the tracked one, so only its stop ends the
        // session, or any stop if no name is set.
        appState.activityName = activity.toString();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //仍在计时则按停止处理
        if (appState.foregroundStartTime > 0) {
            // Reuses the stop path, so a destroyed activity whose stop never cleared the start
            // time still has its duration saved.
            onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
        //只关心正在统计的页面,保证时间统计的页面无误
        if (appState.activityName == null || activity.toString().equals(appState.activityName.toString())) {
            //取样后把时间置为0，以便关闭时间统计后打开时判断
            appState.foregroundStartTime = 0;
            appState.activityName = null;
            //保存运行时长
            LaunchTimer launchTimer = LaunchTimer.getInstance();
            try {
                // Drops any pending messages on the timer's handler before the final figures are
                // taken.
                launchTimer.handler.removeCallbacksAndMessages(null);
                // Duration is wall time since launch minus paused time, and closeTime is set in
                // the same expression. For example, launch 1000, close 61000 and paused 10000 give
                // 50000 ms.
                launchTimer.duration = (launchTimer.closeTime = System.currentTimeMillis()) - launchTimer.launchTime - launchTimer.pausedDuration;
                HashMap<String, Object> map = new HashMap<>();
                map.put("appLaunchTime", launchTimer.launchTime);
                map.put("appCloseTime", launchTimer.closeTime);
                map.put("appDuration", launchTimer.duration);
                map.put("clientTime", launchTimer.launchTime);
                // The RunningTimeStore class lock keeps initialization, the base-info append and
                // the write together. A null editor skips the write, and any exception is
                // swallowed so the callback never throws.
                synchronized (RunningTimeStore.class) {
                    RunningTimeStore.ensureInitialized();
                    RunningTimeStore.appendBaseInfo(map);
                    PreferenceStore storage = RunningTimeStore.prefs;
                    String json = JsonHelper.getInstance().toJson(map);
                    PreferenceStore.Editor editor = storage.editor;
                    if (editor != null) {
                        editor.putString("appRunningTimeTemp", json);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }
}

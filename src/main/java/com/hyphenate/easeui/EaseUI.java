/*
 * Gives a lazily created singleton that decides whether the running process is the app's main
 * process by comparing its process name with the package name.
 */
package com.hyphenate.easeui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * EaseUI 入口：判断当前是否为应用主进程（推送、IM 监听只在主进程注册）。
 */
public class EaseUI {

    private static EaseUI instance;

    private EaseUI() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** 当前进程名等于包名即主进程；取不到进程名时按主进程处理 */
    public boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        return processName == null || processName.equals(context.getApplicationInfo().packageName);
    }

    public String getProcessName(Context context) {
        // From API 28 the name comes straight from Application. Older versions search the running
        // app processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        // With no matching pid the result is null, which isMainProcess counts as the main process.
        return null;
    }
}

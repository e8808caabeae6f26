/*
 * Times one foreground run. startTiming records the wall-clock start and resets the counters, then
 * a handler ticks every 5 seconds. Each tick adds to pausedDuration the part of elapsed real time
 * that uptime did not count, which is the time the device slept. startTiming and the tick both
 * update the shared fields under the instance lock.
 */
package apm.runningtime;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.mob.tools.MobHandlerThread;

import lib.sdk.apm.store.RunningTimeStore;

/**
 * 前台运行计时：记录开始时间；计时期间每 5 秒检查一次设备是否休眠过，
 * 休眠时长（实际流逝时间减去 CPU 运行时间）计入 pausedDuration。
 */
public class LaunchTimer implements Handler.Callback {

    private static final long TICK_MILLIS = 5000L;
    private static LaunchTimer instance;

    public Handler handler;
    public long launchTime;
    public long closeTime;
    public long duration;
    public long pausedDuration;

    private long lastElapsed;
    private long lastUptime;

    public static synchronized LaunchTimer getInstance() {
        if (instance == null) {
            instance = new LaunchTimer();
        }
        return instance;
    }

    public LaunchTimer() {
        handler = MobHandlerThread.newHandler(this);
    }

    /** 开始新的一次计时；上一次已结束的运行时长先并入待上传列表 */
    public void startTiming() {
        try {
            synchronized (RunningTimeStore.class) {
                // The previous run's time is committed before the fields are reset, so the reset
                // does not lose it.
                RunningTimeStore.commitPendingRunningTime();
            }
        } catch (Throwable ignored) {
        }
        synchronized (this) {
            launchTime = System.currentTimeMillis();
            closeTime = 0;
            duration = 0;
            pausedDuration = 0;
            lastElapsed = SystemClock.elapsedRealtime();
            lastUptime = SystemClock.uptimeMillis();
        }
        // Clearing queued messages first stops a restart from leaving two tick chains running side
        // by side.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, TICK_MILLIS);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            synchronized (this) {
                long elapsed = SystemClock.elapsedRealtime();
                long uptime = SystemClock.uptimeMillis();
                // elapsedRealtime counts deep sleep and uptimeMillis does not, so their difference
                // over a tick is the time spent asleep. For example, 65000 ms elapsed against 5000
                // ms of uptime adds 60000 ms.
                long slept = (elapsed - lastElapsed) - (uptime - lastUptime);
                // A negative difference from scheduling jitter is ignored, so the total never goes
                // down.
                if (slept > 0) {
                    pausedDuration += slept;
                }
                lastElapsed = elapsed;
                lastUptime = uptime;
            }
            // Each tick schedules the next one, so a single start keeps the chain running.
            handler.sendEmptyMessageDelayed(0, TICK_MILLIS);
        }
        return true;
    }
}

// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// the periodic job scheduler. A job runs every period seconds after delay seconds; a job id that
// is already scheduled is not scheduled twice.
package com.xiaomi.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ai {
    private static ai instance;
    private final Map<Integer, ScheduledFuture<?>> jobs = new HashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mipush-jobs");
        t.setDaemon(true);
        return t;
    });

    public static synchronized ai a(Context context) {
        if (instance == null) instance = new ai();
        return instance;
    }

    public synchronized boolean a(a_2 job, int periodSeconds, int delaySeconds) {
        ScheduledFuture<?> f = jobs.get(job.a_6());
        if (f != null && !f.isDone()) return false;
        jobs.put(job.a_6(), executor.scheduleAtFixedRate(job, delaySeconds, Math.max(1, periodSeconds), TimeUnit.SECONDS));
        return true;
    }

    /** A scheduled job; a_6() is its id. */
    public abstract static class a_2 implements Runnable {
        public abstract int a_6();
    }
}

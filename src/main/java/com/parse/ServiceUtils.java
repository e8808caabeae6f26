/*
 * Tracks wake locks by integer id in a shared SparseArray, with the id riding on the intent as the
 * parseWakeLockId extra. runIntentInService points an intent at a service class and starts it,
 * logging and returning false when that fails. completeWakefulIntent, run by the service when it
 * is done, removes the lock for the intent's id and releases it. Access to the array is
 * synchronized on the array itself.
 */
package com.parse;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

/**
 * 带唤醒锁的 Intent：锁按 id 保存，Intent 的 "parseWakeLockId" 记着它，处理完后释放。
 */
public class ServiceUtils {

    public static final String WAKE_LOCK_EXTRA = "parseWakeLockId";

    public static final SparseArray<ParseWakeLock> wakeLocks = new SparseArray<>();
    public static int wakeLockId = 0;

    /** 交给服务处理；服务启动不了时返回 false */
    public static boolean runIntentInService(Context context, Intent intent, Class<? extends Service> clazz) {
        if (intent == null) {
            return false;
        }
        // setClass replaces any component already on the intent.
        intent.setClass(context, clazz);
        ComponentName name;
        try {
            // startService returns null when the service cannot be found. A RuntimeException
            // thrown here, such as a SecurityException, is treated the same way.
            name = context.startService(intent);
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null) {
            PLog.e("com.parse.ServiceUtils", "Could not start the service. Make sure that the XML tag <service android:name=\""
                    + clazz.getName() + "\" /> is in your AndroidManifest.xml as a child of the <application> element.");
            return false;
        }
        return true;
    }

    /** 释放 Intent 对应的唤醒锁 */
    public static void completeWakefulIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(WAKE_LOCK_EXTRA)) {
            return;
        }
        // If the extra holds a non-int value, the default -1 is used and the lookup finds no lock.
        int id = intent.getIntExtra(WAKE_LOCK_EXTRA, -1);
        ParseWakeLock lock;
        synchronized (wakeLocks) {
            // Get and remove happen under one lock, so a second call for the same intent finds
            // nothing and the lock is released only once.
            lock = wakeLocks.get(id);
            wakeLocks.remove(id);
        }
        if (lock != null) {
            lock.release();
        }
    }
}

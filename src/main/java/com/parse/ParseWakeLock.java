/*
 * Wraps a PowerManager.WakeLock that may be null, so callers can release it without checking.
 */
package com.parse;

import android.os.PowerManager;

/**
 * 推送处理期间持有的唤醒锁（可能为空：没有 WAKE_LOCK 权限时）
 */
public class ParseWakeLock {

    /** 没有权限时置为 false，之后不再尝试获取 */
    public static volatile boolean hasWakeLockPermission = true;

    private final PowerManager.WakeLock wakeLock;

    public ParseWakeLock(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    public void release() {
        // The isHeld check avoids releasing a lock that is not held, which the platform rejects
        // with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}

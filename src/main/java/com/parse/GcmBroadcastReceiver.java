package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import d.o.s5;
import d.o.w0;
import d.o.z5;

/*
 * Catches push broadcasts from Google Cloud Messaging (GCM).
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
  /**
   * Takes a partial wake lock, while still allowed, before the intent is handed on. A null intent
   * is ignored.
   */
  @Override
  public final void onReceive(Context context, Intent intent) {
    SparseArray<s5> wakeLocks = z5.a;

    if (intent != null) {
      String tag = intent.toString();
      PowerManager.WakeLock lock = null;
      if (s5.b) {
        try {
          PowerManager powerManager =
              (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
          if (powerManager != null) {
            PowerManager.WakeLock newLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            if (newLock != null) {
              // Not reference-counted: a single release frees the lock, however many acquires came
              // before.
              newLock.setReferenceCounted(false);
              newLock.acquire();
            }
            lock = newLock;
          }
        } catch (SecurityException e) {
          w0.b("com.parse.ParseWakeLock",
              "Failed to acquire a PowerManager.WakeLock. This isnecessary for reliable handling of pushes. Please add this to your Manifest.xml: <uses-permission android:name=\"android.permission.WAKE_LOCK\" /> ");
          // After one refusal no later broadcast tries again; lock stays null and a holder with
          // null is still stored.
          s5.b = false;
        }
      }
      s5 wakeLockHolder = new s5(lock);
      synchronized (wakeLocks) {
        // the intent carries the id under which its wake lock is stored
        intent.putExtra("parseWakeLockId", z5.b);
        wakeLocks.append(z5.b, wakeLockHolder);
        // Id is read and incremented under the same lock, so each intent gets its own id.
        z5.b++;
      }
      if (!z5.b(context, intent, PushService.class)) {
        z5.a(intent);
      }
    }
  }
}

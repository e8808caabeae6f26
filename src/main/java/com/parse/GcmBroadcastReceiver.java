/*
 * Handles each incoming push broadcast: it takes a partial wake lock where permitted, stores it
 * under a fresh id in ServiceUtils' shared table and hands the intent to PushService. If the
 * service cannot be started, the intent is completed at once.
 */
package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;


/*
 * Catches push broadcasts from Google Cloud Messaging (GCM).
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    SparseArray<ParseWakeLock> wakeLocks = ServiceUtils.wakeLocks;

    if (intent != null) {
      String tag = intent.toString();
      PowerManager.WakeLock lock = null;
      // The flag is cleared after the first SecurityException. Later broadcasts then skip
      // acquiring and store a holder wrapping a null lock.
      if (ParseWakeLock.hasWakeLockPermission) {
        try {
          PowerManager powerManager =
              (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
          if (powerManager != null) {
            PowerManager.WakeLock newLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            if (newLock != null) {
              // Because the lock is not reference counted, a single release frees it however many
              // times it was acquired.
              newLock.setReferenceCounted(false);
              newLock.acquire();
            }
            lock = newLock;
          }
        } catch (SecurityException e) {
          PLog.w("com.parse.ParseWakeLock",
              "Failed to acquire a PowerManager.WakeLock. This isnecessary for reliable handling of pushes. Please add this to your Manifest.xml: <uses-permission android:name=\"android.permission.WAKE_LOCK\" /> ");
          ParseWakeLock.hasWakeLockPermission = false;
        }
      }
      ParseWakeLock wakeLockHolder = new ParseWakeLock(lock);
      // Locking the table keeps the id read, store and increment together, so two broadcasts never
      // get the same id.
      synchronized (wakeLocks) {
        // the intent carries the id under which its wake lock is stored
        intent.putExtra("parseWakeLockId", ServiceUtils.wakeLockId);
        wakeLocks.append(ServiceUtils.wakeLockId, wakeLockHolder);
        ServiceUtils.wakeLockId++;
      }
      // When the service cannot be started, the intent is completed here rather than leaving its
      // table entry behind.
      if (!ServiceUtils.runIntentInService(context, intent, PushService.class)) {
        ServiceUtils.completeWakefulIntent(intent);
      }
    }
  }
}

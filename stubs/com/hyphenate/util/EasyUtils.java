// Stand-in for the Hyphenate (Easemob) IM SDK: app-state helpers.
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class EasyUtils {
    /**
     * True if the current task holds just one activity (e.g. a chat opened from a notification). Where
     * the system gives no task list (Robolectric, newer Android), counts the live activities of this
     * process instead.
     */
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) return tasks.get(0).numActivities == 1;
        } catch (SecurityException ignored) {
            // fall through to the count
        }
        return liveActivities() == 1;
    }

    private static int liveActivities() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field records = threadClass.getDeclaredField("mActivities");
            records.setAccessible(true);
            int count = 0;
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Activity activity = (Activity) field.get(record);
                if (activity != null && !activity.isFinishing()) count++;
            }
            return count;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }
}

/*
 * Decides whether the current minute of the day falls inside the do-not-disturb window stored by
 * MobPush. needsHandling passes MobPush.getSilenceTime and the current Calendar to isSilentNow,
 * whose true answer means the notification falls in that window.
 */
package app.push.core;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import java.util.Calendar;

/**
 * 通知是否要另行处理：处在 MobPush.setSilenceTime 设定的免打扰时段内的通知不弹出。
 */
public class NotifyMessageChecker {

    public static boolean needsHandling(MobPushNotifyMessage message) {
        return isSilentNow(MobPush.getSilenceTime(), Calendar.getInstance());
    }

    /** time = {开始时, 开始分, 结束时, 结束分}；全为 0 表示未设置；可跨零点 */
    public static boolean isSilentNow(int[] time, Calendar now) {
        if (time == null || time.length < 4 || (time[0] == 0 && time[1] == 0 && time[2] == 0 && time[3] == 0)) {
            return false;
        }
        // Both ends become minutes since midnight, e.g. 22:30 gives 1350 and 7:00 gives 420.
        int start = time[0] * 60 + time[1];
        int end = time[2] * 60 + time[3];
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Equal start and end is an empty window, not a whole day.
        if (start == end) {
            return false;
        }
        if (start < end) {
            return minute >= start && minute < end;
        }
        // This is a window across midnight, e.g. 1350 to 420: 23:00 (1380) and 06:00 (360) are
        // silent, 12:00 (720) is not.
        return minute >= start || minute < end;
    }
}

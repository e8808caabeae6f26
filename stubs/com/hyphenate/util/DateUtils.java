// Stand-in for the Hyphenate (Easemob) IM SDK: date helpers for message lists, in the device's time zone.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Messages closer than this are shown under one time stamp. */
    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", else "yyyy年M月d日 HH:mm". */
    public static String getTimestampString(Date date) {
        long time = date.getTime();
        String pattern;
        if (within(time, getTodayStartAndEndTime())) {
            pattern = "HH:mm";
        } else if (within(time, getYesterdayStartAndEndTime())) {
            pattern = "昨天 HH:mm";
        } else {
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
            pattern = thisYear ? "M月d日 HH:mm" : "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
    }

    /** From today 00:00:00.000 to 23:59:59.999. */
    public static TimeInfo getTodayStartAndEndTime() { return day(0); }
    public static TimeInfo getYesterdayStartAndEndTime() { return day(-1); }

    private static TimeInfo day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, offset);
        TimeInfo info = new TimeInfo();
        info.setStartTime(c.getTimeInMillis());
        c.add(Calendar.DATE, 1);
        info.setEndTime(c.getTimeInMillis() - 1);
        return info;
    }

    private static boolean within(long time, TimeInfo span) {
        return time >= span.getStartTime() && time <= span.getEndTime();
    }
}

/*
 * Turns a message Date into the short Chinese time label used in the conversation list. Both
 * public formatters test the date in a fixed order: today, yesterday, this week, then another
 * year. The first match wins, and older dates of the current year fall back to month and day. The
 * day bounds come from com.hyphenate.util.DateUtils, while the week and year checks compare
 * against now with a Calendar in the default time zone and locale.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TimeInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表时间显示逻辑
 */

public class QDateUtils {
    public static String getTimestampString(Date date) {
        String pattern = "M月d日";
        long msgTime = date.getTime();
        // Today at 14:05 gives "14:05" and yesterday gives "昨天". An earlier day this week gives
        // its weekday, such as "周二". March 3 of this year, before this week, gives "3月3日", and a
        // date in another year gives the full "yyyy年M月d日" form.
        if (isSameDay(msgTime)) {
            //如果是今天
            SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return todayFormat.format(date);
        } else if (isYesterday(msgTime)) {
            //昨天
            pattern = "昨天";
        } else if (isSameWeek(date)) {
            //返回具体的周几
            return getWeekStr(date);
        } else if (!isSameYear(date)) {
            //返回具体的年月日
            pattern = "yyyy年M月d日";
        }
        // A pattern with no ASCII letters, such as "昨天", is copied to the output as literal text.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }


    public static String getTimestamp24String(Date date) {
        String pattern = "M月d日";
        long msgTime = date.getTime();
        // Same order as getTimestampString, but the today, yesterday and same-week labels carry
        // the time. Yesterday at 09:05 gives "昨天 09:05", a Tuesday this week gives "周二 09:05", and
        // older dates show no time.
        if (isSameDay(msgTime)) {
            //如果是今天
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return timeFormat.format(date);
        } else if (isYesterday(msgTime)) {
            //昨天
            SimpleDateFormat timeFormat = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA);
            return timeFormat.format(date);
        } else if (isSameWeek(date)) {
            //返回具体的周几
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return getWeekStr(date) + " " + timeFormat.format(date);
        } else if (!isSameYear(date)) {
            //返回具体的年月日
            pattern = "yyyy年M月d日";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }


    private static boolean isSameDay(long eventTime) {
        TimeInfo time = DateUtils.getTodayStartAndEndTime();
        // Both bounds are exclusive, so a time exactly equal to the start or end of today does not
        // count as today and falls through to the later checks.
        if (eventTime > time.getStartTime() && eventTime < time.getEndTime()) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isYesterday(long eventTime) {
        TimeInfo time = DateUtils.getYesterdayStartAndEndTime();
        if (eventTime > time.getStartTime() && eventTime < time.getEndTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 传递进来的时间跟当前时间是否处于同一周
     */
    private static boolean isSameWeek(Date date) {
        // The year is compared as well as WEEK_OF_YEAR, so days of one calendar week on both sides
        // of January 1 are not treated as the same week. The day a week starts on follows the
        // default locale.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(new Date());
        calendar2.setTime(date);
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if (year1 != year2) {
            return false;
        }
        int week1 = calendar1.get(Calendar.WEEK_OF_YEAR);
        int week2 = calendar2.get(Calendar.WEEK_OF_YEAR);
        if (week1 != week2) {
            return false;
        }
        return true;
    }

    /**
     * 传递进来的时间跟当前时间是否处于同一年
     */
    private static boolean isSameYear(Date date) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(new Date());
        calendar2.setTime(date);
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if (year1 != year2) {
            return false;
        }
        return true;
    }

    /**
     * 返回周几字符串
     */
    private static String getWeekStr(Date date) {
        String str = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so every value maps to a name and
        // the empty default is not returned.
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        switch (i) {
            case 1:
                str = "周日";
                break;
            case 2:
                str = "周一";
                break;
            case 3:
                str = "周二";
                break;
            case 4:
                str = "周三";
                break;
            case 5:
                str = "周四";
                break;
            case 6:
                str = "周五";
                break;
            case 7:
                str = "周六";
                break;
        }
        return str;
    }

    /**
     * Compares two given dates, not a date with now. The year check keeps January of one year from
     * matching January of another.
     */
    public static boolean isSameMonth(Date date, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date);
        calendar2.setTime(date2);
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if (year1 != year2) {
            return false;
        }
        int month1 = calendar1.get(Calendar.MONTH);
        int month2 = calendar2.get(Calendar.MONTH);
        if (month1 != month2) {
            return false;
        }
        return true;
    }
}

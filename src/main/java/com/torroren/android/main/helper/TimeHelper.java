/*
 * Converts between epoch milliseconds and formatted text, creating a new SimpleDateFormat with the
 * Chinese locale on each call. It also turns a timestamp string into a short relative label.
 * dateformatTimeByStr tries its cases from newest to oldest and returns the first that fits.
 */
package com.torroren.android.main.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具
 */
public class TimeHelper {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间 -> 指定格式字符串
     */
    public static String getDateToString(long milliseconds, String pattern) {
        // A new formatter per call means none is shared across threads, which SimpleDateFormat
        // does not support; the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 指定格式字符串 -> 毫秒时间；为空或无法解析时返回 0。
     */
    public static long getStringToDate(String dateString, String pattern) {
        if (ComCheckhelper.isNullOrEmpty(dateString)) {
            return 0;
        }
        try {
            // parse reads from the start and ignores trailing text; an invalid pattern throws
            // IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateString).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒时间 -> "yyyy-MM-dd HH:mm:ss"
     */
    public static String DateToStr(long milliseconds) {
        return getDateToString(milliseconds, DEFAULT_PATTERN);
    }

    public static String DateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前 Unix 时间戳（秒）
     */
    public static long getUnixCurrTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getTimeInMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为相对时间：刚刚 / N分钟前 / N小时前 / 昨天 / 同年 MM-dd / yyyy-MM-dd。
     * 无法解析时原样返回。
     */
    public static String dateformatTimeByStr(String time) {
        if (ComCheckhelper.isNullOrEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Negative for future times, which skip the first three cases.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (diff >= 0 && diff < minute) {
            return "刚刚";
        }
        if (diff >= 0 && diff < hour) {
            // Counts whole minutes, so 150 seconds ago gives 2分钟前.
            return diff / minute + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // The same day of year plus a gap under 24 hours means the same calendar day; a time 3
        // hours ago but before midnight falls through to the yesterday check.
        if (diff >= 0 && diff < 24 * hour && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / hour + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The year is compared too, so this still works across New Year.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        // Older times this year show MM-dd and earlier years show yyyy-MM-dd; future times also
        // end here.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return getDateToString(date.getTime(), "MM-dd");
        }
        return getDateToString(date.getTime(), "yyyy-MM-dd");
    }
}

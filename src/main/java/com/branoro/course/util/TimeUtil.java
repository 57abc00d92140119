/*
 * Turns time values into display strings and parses strings into dates. timeTransform maps an
 * elapsed number of seconds to a relative Chinese label, and phpTimeTransform feeds it the gap
 * between now and a server timestamp given in seconds. formatSecond and formatMillisSecond render
 * durations as clock text. The formatDate family renders epoch milliseconds in the device's
 * default time zone. Each method builds its own SimpleDateFormat per call, so no formatter
 * instance is shared between threads.
 */
package com.branoro.course.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转换时间类型
 *
 */
public class TimeUtil {

    /**
     * The unit constants count seconds, so hour is 3600 and day is 86400.
     */
    private static final long   second = 1;
    private static final long   minute = 60 * second;
    private static final long   hour   = 60 * minute;
    private static final long   day    = 24 * hour;
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";


    public static String timeTransform(long timeStamp) {

        long   diff      = timeStamp;

        String timeResut = "刚刚";
        // The ranges are checked in rising order and each match overwrites the label. For 3700
        // seconds only the hour branch fits, giving 3700/3600 = 1 and 1小时前. Negative input keeps
        // the default 刚刚.
        if (diff < minute) {
            // 1分钟内
            timeResut = "刚刚";
        }
        if (diff > (minute - 1) && diff < hour) {
            // 1小时内

            long temp = diff / minute;
            timeResut = temp + "分钟前";
        }
        if (diff > (hour - 1) && diff < day) {
            // 1天内
            long temp = diff / hour;
            timeResut = temp + "小时前";
        }
        if (diff > (day - 1)) {
            // 1天及以上
            long temp = diff / day;
            timeResut = temp + "天前";
        }

        return timeResut;
    }


    /**
     * php返回的时间处理(秒)
     * @param time
     * @return
     */
    public static String phpTimeTransform(long time) {
        // Converts the current millisecond clock to seconds before subtracting, so a timestamp in
        // the future yields a negative gap and therefore 刚刚.
        long timeLong = (System.currentTimeMillis() / 1000 - time);
        return timeTransform((int) timeLong);
    }

    /**
     * 秒数转时间
     * @param s
     * @return 格式HH:mm:ss，不足1小时为mm:ss
     */
    public static String formatSecond(long s) {
        // For 3725 seconds this gives hour 1, minute (3725-3600)/60 = 2 and second 5, so 01:02:05.
        // Below one hour the hour field is left out.
        long hour = s / 3600;
        long minute = (s - hour * 3600) / 60;
        long second = s % 60;
        return hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, second)
                : String.format("%02d:%02d", minute, second);
    }

    public static String formatMillisSecond(long ms) {
        // For 90500 ms this gives hour 0, minute 1 and second 30, so the short form 01:30 is
        // returned.
        long hour = (ms / 3600000) % 60;
        long minute = (ms / 60000) % 60;
        long second = (ms / 1000) % 60;
        return hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, second)
                : String.format("%02d:%02d", minute, second);
    }

    /**
     * 毫秒转日期
     * @param milliseconds
     * @return 本地时区（月-日 时:分 24小时格式）
     */
    public static String formatDate(long milliseconds) {
        return new SimpleDateFormat("MM-dd HH:mm").format(milliseconds);
    }

    public static String formatDateMDHM(long milliseconds) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(milliseconds);
    }

    public static String formatDateToYMDHM(long milliseconds) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(milliseconds);
    }

    public static String formatDateToYMDH(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH").format(milliseconds);
    }

    public static String formatDateToYMD(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(milliseconds);
    }

    public static String formatDateToHM(long milliseconds) {
        return new SimpleDateFormat("HH:mm").format(milliseconds);
    }

    public static String formatDateToHMS(long milliseconds) {
        return new SimpleDateFormat("HH:mm:ss").format(milliseconds);
    }

    public static String formatDateToYMDHMS(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(milliseconds);
    }

    public static String formatDateToYM(long milliseconds) {
        return new SimpleDateFormat("yyyy年MM月").format(milliseconds);
    }

    /**
     * 字符串转时间，解析失败时返回当前时间
     * @param strDate
     * @param pattern
     * @return
     */
    public static Date stringToDate(String strDate, String pattern) {
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (pattern == null || "".equals(pattern)) {
            pattern = PATTERN;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date d;
        try {
            d = format.parse(strDate);
        } catch (ParseException e) {
            d = new Date();
        }
        return d;
    }

}

package com.branoro.schedule.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic of the calendar screens.
 */
public class DateUtil {

    public static boolean isLeepYear(int year) {
        // Gregorian rule: 1900 is not leap, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static int getDaysInYear(int year) {
        return isLeepYear(year) ? 366 : 365;
    }

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        // Only year and day of year are compared, each in its own calendar's time zone, so the
        // time of day is ignored.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Parses date with pattern; text after the pattern is ignored. Unparsable text gives the
     * current time.
     */
    public static Date getDate(String date, String pattern) {
        try {
            // A new SimpleDateFormat per call, as instances are not thread-safe.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            // Callers cannot tell a failed parse from the current time.
            return new Date();
        }
    }
}

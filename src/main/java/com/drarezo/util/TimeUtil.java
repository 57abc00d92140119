/*
 * Formats message timestamps relative to today by comparing calendar days in the default time
 * zone. transform chooses among the clock alone, the localized word for yesterday, and a date with
 * or without the year. Each format call builds a new SimpleDateFormat, so threads never share a
 * formatter.
 */
package com.drarezo.util;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.connect.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Message time texts: today shows the time, yesterday a word, older days the date. */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static String formatMessageTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDateMDHM(long time) {
        return formatMessageTime(time, "MM-dd HH:mm");
    }

    /** Chat line time: "HH:mm", "Yesterday HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String transformMessageTime(Context context, long time) {
        return transform(context, time, "HH:mm", true);
    }

    /** List time: "HH:mm", "Yesterday", "MM-dd" this year, else "yyyy-MM-dd". */
    public static String transformMessageTime2(Context context, long time) {
        return transform(context, time, "HH:mm", false);
    }

    /**
     * An empty string gives "", and a non-numeric string is returned unchanged.
     */
    public static String transformMessageTime2(Context context, String time) {
        if (TextUtils.isEmpty(time)) return "";
        try {
            return transformMessageTime2(context, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** Like transformMessageTime with a 12-hour clock. */
    public static String transformMessageTimeFor12(Context context, long time) {
        return transform(context, time, "hh:mm a", true);
    }

    private static String transform(Context context, long time, String clock, boolean withClock) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String hm = formatMessageTime(time, clock);
        // Future times give a negative count, which falls through to the date branch.
        int days = daysBetween(then, now);
        if (days == 0) return hm;
        if (days == 1) {
            String yesterday = context.getString(R.string.mc_time_yesterday);
            return withClock ? yesterday + " " + hm : yesterday;
        }
        // A time three days back in the current year gives "MM-dd", plus the clock when withClock
        // is set; any other year adds the year.
        String date = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return formatMessageTime(time, date) + (withClock ? " " + hm : "");
    }

    /**
     * Counts midnights crossed rather than elapsed time: 23:50 yesterday to 00:10 today is 1 day
     * despite only 20 minutes.
     */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs daylight-saving days of 23 or 25 hours; for example, 23/24 is 0.958,
        // which rounds to 1.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }
}

package com.branoro.schedule.util;

import java.util.Calendar;

/**
 * One month (0-based) of a year; weekdays are Calendar.DAY_OF_WEEK values (1 = Sunday).
 */
public class ModelCalendarUtil {
    private final Calendar calendar = Calendar.getInstance();

    public ModelCalendarUtil(int year, int month) {
        calendar.clear();
        // Month is 0-based here.
        calendar.set(year, month, 1);
    }

    public int getDays() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getFirstDayWeek() {
        return getDayWeek(1);
    }

    public int getDayWeek(int day) {
        // Leaves the calendar on this day; later calls start from it.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 1-based row of the day in a grid whose weeks start on Sunday.
     */
    public int getWeekOfMonth(int day) {
        // If the 1st is Wednesday (4), day 4 gives (4+4-2)/7+1 = 1 and day 5, a Sunday, gives 2.
        return (day + getFirstDayWeek() - 2) / 7 + 1;
    }
}

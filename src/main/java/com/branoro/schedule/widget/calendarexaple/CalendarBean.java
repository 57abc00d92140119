package com.branoro.schedule.widget.calendarexaple;

import java.util.Calendar;

/**
 * One cell of a month grid: moth is 1-based; mothFlag is -1/1 for days of the previous/next
 * month, 0 for the shown month.
 */
public class CalendarBean {
    public int year;
    public int moth;
    public int day;
    /**
     * Stays 0, the shown month, unless set.
     */
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    public boolean isToday() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based and moth 1-based, hence the +1.
        return year == c.get(Calendar.YEAR) && moth == c.get(Calendar.MONTH) + 1 && day == c.get(Calendar.DAY_OF_MONTH);
    }
}

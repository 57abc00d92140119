/*
 * Maps a year and a zero-based month to a position, at twelve per year counted from STARTYEAR, and
 * maps a position back.
 */
package com.branoro.schedule.helper;

public class MonthCalendarAdapterHelper extends CalendarAdapterHelper {

    public MonthCalendarAdapterHelper() {

    }

    /**
     * With STARTYEAR at its initial value, year 2011 and month 3 give 1 * 12 + 3 = 15.
     */
    public int getMonthPosition(int year, int month) {
        return (year - STARTYEAR) * 12 + month;
    }

    /**
     * Position 15 splits into 15 / 12 = 1 year past STARTYEAR and 15 % 12 = 3 as the month.
     */
    public int[] getDateByPosition(int position) {
        int currentYear = position / 12;
        int currentMonth = position % 12;
        int[] dateArr = new int[2];
        dateArr[0] = STARTYEAR + currentYear;
        dateArr[1] = currentMonth;
        return dateArr;
    }

    public String getDateStrByPosition(int position) {
        int[] dateArr = getDateByPosition(position);
        // The month is shifted by one for display, so a zero-based 3 is shown as month 4.
        return dateArr[0] + "年" + (dateArr[1] + 1) + "月";
    }

}

/*
 * Holds the first and last year that the month and week position helpers count from.
 */
package com.branoro.schedule.helper;

public class CalendarAdapterHelper {
    public static int STARTYEAR=2010;
    public static int ENDYEAR=2050;
}

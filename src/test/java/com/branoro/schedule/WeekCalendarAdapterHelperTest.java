/*
 * Plain JUnit check that week positions, week labels and week days agree between
 * WeekCalendarAdapterHelper and DateManager, with months counted from 0.
 */
package com.branoro.schedule;

import com.branoro.schedule.helper.WeekCalendarAdapterHelper;
import com.branoro.schedule.util.DateManager;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class WeekCalendarAdapterHelperTest {

    /** Weeks run Sunday to Saturday from the week of 2010-01-01 (a Friday); a week is named by its Saturday. */
    @Test
    public void weekPositionsAndTheirDaysAgree() {
        WeekCalendarAdapterHelper helper = new WeekCalendarAdapterHelper();
        // Month 0 is January. The 2nd is the Saturday that ends week 0, and the 3rd, a Sunday,
        // begins week 1.
        assertEquals(0, helper.getWeekPosition(2010, 0, 2));
        assertEquals(1, helper.getWeekPosition(2010, 0, 3));
        int position = helper.getWeekPosition(2026, 11, 13);
        // getDateByPosition returns the year, the 0-based month and the week's number within that
        // month, here the third week of December.
        assertArrayEquals(new int[]{2026, 11, 3}, helper.getDateByPosition(position));
        assertEquals("2026年12月第3周", helper.getDateStrByPosition(position));
        int[][] days = new DateManager(5).getWeekDays(position);
        // days[0] is that week's Sunday, the 13th, and days[6] is its Saturday, the 19th.
        assertArrayEquals(new int[]{2026, 11, 13}, days[0]);
        assertArrayEquals(new int[]{2026, 11, 19}, days[6]);
    }
}

/*
 * Supplies week pages of seven days to the shared calendar pager, counting weeks from the one
 * holding January 1st of the start year. Every day on a week page counts as in the page, so none
 * are greyed. selectMarkView moves the selection to the same weekday in the week at the given
 * position.
 */
package com.branoro.schedule.adapter;

import android.content.Context;

import com.branoro.schedule.helper.CalendarAdapterHelper;
import com.branoro.schedule.helper.WeekCalendarAdapterHelper;
import com.branoro.schedule.util.DateManager;

import java.util.Calendar;

/**
 * One page per week from STARTYEAR to ENDYEAR.
 */
public class WeekCalendarAdapter extends CalendarPagerAdapter {
    private final WeekCalendarAdapterHelper mHelper = new WeekCalendarAdapterHelper();

    public WeekCalendarAdapter(Context context, DateManager dateManager) {
        super(context, dateManager);
    }

    public WeekCalendarAdapterHelper getHelper() {
        return mHelper;
    }

    @Override
    public int getCount() {
        // Page count is the helper's value for ENDYEAR, month 0, day 1; positions run from 0 to
        // one less than it.
        return mHelper.getWeekPosition(CalendarAdapterHelper.ENDYEAR, 0, 1);
    }

    @Override
    int[][] getDays(int position) {
        return mDateManager.getWeekDays(position);
    }

    @Override
    boolean isInPage(int position, int[] ymd) {
        return true;
    }

    /**
     * The day of the week at position on the selected day's weekday, as {year, 0-based month, day}.
     */
    public int[] getSelectedDateByPosition(int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // A day of 0 is raised to 1 so an unset selection still gives a weekday; DAY_OF_WEEK runs
        // 1 (Sunday) to 7, so a Wednesday (4) picks entry 3.
        c.set(mYear, mMonth, Math.max(mDay, 1));
        return getDays(position)[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public void selectMarkView(int position) {
        int[] ymd = getSelectedDateByPosition(position);
        setSelectView(ymd[0], ymd[1], ymd[2]);
    }
}

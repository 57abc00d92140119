package com.branoro.schedule.adapter;

import android.content.Context;

import com.branoro.schedule.helper.CalendarAdapterHelper;
import com.branoro.schedule.helper.MonthCalendarAdapterHelper;
import com.branoro.schedule.util.DateManager;
import com.branoro.schedule.util.ModelCalendarUtil;

/**
 * One page per month from STARTYEAR to ENDYEAR, 6 rows each.
 */
public class MonthCalendarAdapter extends CalendarPagerAdapter {
    private final MonthCalendarAdapterHelper mHelper = new MonthCalendarAdapterHelper();
    /** Row (0-5) of the selected day on its month page. */
    public int mSelectedRow;
    public int mSelcetedDay;

    public MonthCalendarAdapter(Context context, DateManager dateManager) {
        super(context, dateManager);
    }

    public MonthCalendarAdapterHelper getHelper() {
        return mHelper;
    }

    @Override
    public int getCount() {
        // 12 pages per year from STARTYEAR up to ENDYEAR, so the months of ENDYEAR itself get no
        // page.
        return (CalendarAdapterHelper.ENDYEAR - CalendarAdapterHelper.STARTYEAR) * 12;
    }

    @Override
    int[][] getDays(int position) {
        int[] ym = mHelper.getDateByPosition(position);
        return mDateManager.getMonthDays(ym[0], ym[1]);
    }

    @Override
    boolean isInPage(int position, int[] ymd) {
        int[] ym = mHelper.getDateByPosition(position);
        // Only days of this page's month count as in the page; spill-over days are greyed.
        return ym[0] == ymd[0] && ym[1] == ymd[1];
    }

    @Override
    void onSelect() {
        mSelcetedDay = mDay;
        // getWeekOfMonth counts from 1, hence the −1 to give rows 0-5.
        mSelectedRow = new ModelCalendarUtil(mYear, mMonth).getWeekOfMonth(mDay) - 1;
    }

    /**
     * The month at position became current: the same day of month is selected there (the last
     * day for shorter months).
     */
    public void selectMarkView(int position) {
        int[] ym = mHelper.getDateByPosition(position);
        // Clamps the day to 1..length of month, e.g. 31 becomes 30 in a 30-day month and 0 becomes
        // 1.
        setSelectView(ym[0], ym[1], Math.min(Math.max(mDay, 1), new ModelCalendarUtil(ym[0], ym[1]).getDays()));
    }
}

package com.branoro.schedule.util;

import com.branoro.schedule.helper.CalendarAdapterHelper;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Day grids of the month and week pagers as {year, 0-based month, day} rows, weeks starting on
 * Sunday. The last cacheSize month grids are kept.
 */
public class DateManager {
    private final int mCacheSize;
    /**
     * Access order (true) makes each get refresh an entry, so the least recently read grid is
     * dropped once more than mCacheSize are held.
     */
    private final Map<Integer, int[][]> mMonths = new LinkedHashMap<Integer, int[][]>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, int[][]> eldest) {
            return size() > mCacheSize;
        }
    };
    private final int[] mToday = new int[3];

    public DateManager(int cacheSize) {
        mCacheSize = cacheSize;
    }

    public void initDate() {
        Calendar c = Calendar.getInstance();
        mToday[0] = c.get(Calendar.YEAR);
        mToday[1] = c.get(Calendar.MONTH);
        mToday[2] = c.get(Calendar.DAY_OF_MONTH);
        // Cached grids are dropped with the new today and are rebuilt on next use.
        mMonths.clear();
    }

    public boolean isToday(int[] ymd) {
        return ymd[0] == mToday[0] && ymd[1] == mToday[1] && ymd[2] == mToday[2];
    }

    /**
     * The 6 weeks shown for a month: it starts on the Sunday on or before the 1st.
     */
    public int[][] getMonthDays(int year, int month) {
        // One key per month because month is 0 to 11; e.g. 2024 and month 2 give 24290.
        int key = year * 12 + month;
        int[][] days = mMonths.get(key);
        if (days == null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1);
            // DAY_OF_WEEK is 1 for Sunday, so a 1st on Wednesday (4) moves back 3 days to the
            // Sunday.
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            // 42 cells, six full weeks, cover any month however it falls.
            days = fill(c, 42);
            mMonths.put(key, days);
        }
        // The cached array itself is returned; callers must not change it.
        return days;
    }

    /**
     * Week 0 is the week holding January 1st of CalendarAdapterHelper.STARTYEAR.
     */
    public int[][] getWeekDays(int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(CalendarAdapterHelper.STARTYEAR, 0, 1);
        // Negative positions give weeks before STARTYEAR.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK) + position * 7);
        return fill(c, 7);
    }

    private static int[][] fill(Calendar c, int count) {
        int[][] days = new int[count][];
        for (int i = 0; i < count; i++) {
            days[i] = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}

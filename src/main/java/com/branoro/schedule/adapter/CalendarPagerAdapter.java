/*
 * Builds the pages of a calendar ViewPager, each a vertical stack of 7-cell rows created in code;
 * the month or week subclass supplies the {year, 0-based month, day} triples for a position and
 * decides which days are greyed. Live pages are kept in mPages by position, so setScheduleData and
 * setSelectView can rebind them all in place. Tapping a cell goes through setSelectView, which
 * runs the onSelect hook before rebinding. It then reports the date to the listener as
 * "yyyy-MM-dd" with a 1-based month.
 */
package com.branoro.schedule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.schedule.R;
import com.branoro.schedule.listener.OnCalendarClickListener;
import com.branoro.schedule.util.DateManager;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Pages of day cells (rows of 7, Sunday first) shared by the month and week pagers: marks the
 * selected day, today and the days that have schedules ("yyyy-M-d").
 */
abstract class CalendarPagerAdapter extends PagerAdapter {
    protected final Context mContext;
    protected final DateManager mDateManager;
    /**
     * Holds only the pages between instantiateItem and destroyItem; refresh walks exactly these.
     */
    private final SparseArray<ViewGroup> mPages = new SparseArray<>();
    /**
     * Keys must use a 1-based month with no zero padding, matching the string built in bind;
     * duplicate entries in the list collapse.
     */
    private final Set<String> mScheduleDates = new HashSet<>();
    private OnCalendarClickListener mListener;
    /**
     * Selected day with a 0-based month; until setSelectView runs, all three are 0, which matches
     * no cell because day numbers start at 1.
     */
    protected int mYear;
    protected int mMonth;
    protected int mDay;

    CalendarPagerAdapter(Context context, DateManager dateManager) {
        mContext = context;
        mDateManager = dateManager;
    }

    /**
     * Must return a multiple of 7 entries in row order: instantiateItem builds length / 7 rows,
     * and bind maps entry i to row i / 7, column i % 7.
     */
    abstract int[][] getDays(int position);

    /** Whether the day belongs to the page (days of the neighbour months are greyed). */
    abstract boolean isInPage(int position, int[] ymd);

    /**
     * Hook for subclasses, run after the new selection is stored and before the pages are rebound.
     */
    void onSelect() {
    }

    public void setOncCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    public void setScheduleData(List<String> list) {
        mScheduleDates.clear();
        mScheduleDates.addAll(list);
        refresh();
    }

    public void setSelectView(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        onSelect();
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < mPages.size(); i++) {
            bind(mPages.valueAt(i), mPages.keyAt(i));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.schedule_day_height);
        // The row count is fixed when the page is built, so later binds for this position rely on
        // getDays returning the same length.
        for (int r = 0; r < getDays(position).length / 7; r++) {
            LinearLayout row = new LinearLayout(mContext);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(mContext);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LinearLayout.LayoutParams(0, height, 1));
            }
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Binding before adding the page to the container means it is shown already filled.
        bind(page, position);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPages.put(position, page);
        return page;
    }

    private void bind(ViewGroup page, int position) {
        int[][] days = getDays(position);
        for (int i = 0; i < days.length; i++) {
            final int[] d = days[i];
            TextView cell = (TextView) ((ViewGroup) page.getChildAt(i / 7)).getChildAt(i % 7);
            cell.setText(String.valueOf(d[2]));
            boolean selected = d[0] == mYear && d[1] == mMonth && d[2] == mDay;
            cell.setBackgroundResource(selected ? R.drawable.background_select_item : 0);
            // Colour precedence is selected (white), then today (blue), then in-page (black), else
            // grey for days outside the page.
            cell.setTextColor(selected ? 0xFFFFFFFF : mDateManager.isToday(d) ? 0xFF1E88E5
                    : isInPage(position, d) ? 0xFF000000 : 0xFF9299A1);
            // The month is shifted to 1-based to match the schedule keys; for example {y, 2, 5}
            // looks up "y-3-5".
            boolean marked = mScheduleDates.contains(d[0] + "-" + (d[1] + 1) + "-" + d[2]);
            cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, marked ? R.drawable.schedule_mark : 0);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting rebinds every live page, including this one, so the previously
                    // selected cell loses its highlight.
                    setSelectView(d[0], d[1], d[2]);
                    if (mListener != null) {
                        // Locale.US keeps the digits ASCII; month and day are zero-padded here,
                        // unlike the mark keys.
                        mListener.click(v, String.format(Locale.US, "%d-%02d-%02d", d[0], d[1] + 1, d[2]));
                    }
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removed so that refresh no longer rebinds a detached view.
        mPages.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Holds the 42 cells of a month grid and one child view per cell, made by the adapter in cell
 * order, so child i always shows mData entry i. Clicking a cell calls select. select gives the old
 * cell its unselected look through beforeItemChange, then resets and selects the new cell and
 * reports it through onItemClick. Cells are laid out as squares, seven to a row.
 */
package com.branoro.schedule.widget.calendarexaple;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The 6x7 day grid of one month (weeks start on Sunday); one day is selected: today in the
 * current month, else the 1st.
 */
public class CalendarView extends ViewGroup {
    private final List<CalendarBean> mData;
    private CaledarAdapter mAdapter;
    private OnItemClickListener mListener;
    private int mSelectPosition = -1;

    public interface OnItemClickListener {
        /** Clears the look of a cell that is about to become the selected one. */
        void resetView(View view);

        /** Gives a cell its unselected look (when shown, and when the selection leaves it). */
        void beforeItemChange(View view, int position, CalendarBean bean);

        void onItemClick(View view, int position, CalendarBean bean);
    }

    public CalendarView(Context context, int year, int month) {
        super(context);
        mData = getMonthOfDayList(year, month);
    }

    static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this steps back to the Sunday on or before the 1st; e.g.
        // a 1st on a Wednesday (4) moves back 3 days, and a 1st on a Sunday stays.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        List<CalendarBean> list = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            // Months are compared as year*12+month so that year ends work; e.g. in the grid of
            // January 2024, 31 December 2023 gives (2023*12+12)-(2024*12+1) = -1.
            int diff = (bean.year * 12 + bean.moth) - (year * 12 + month);
            bean.mothFlag = Integer.signum(diff);
            list.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public void setAdapter(CaledarAdapter adapter, OnItemClickListener listener) {
        mAdapter = adapter;
        mListener = listener;
        removeAllViews();
        int select = -1;
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            CalendarBean bean = mData.get(i);
            View view = adapter.getView(null, this, bean);
            addView(view);
            if (listener != null) listener.beforeItemChange(view, i, bean);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            // The first in-month cell is chosen, and today replaces it when today falls in this
            // month; the 1st always lies in the first row, so some cell is always chosen.
            if (bean.mothFlag == 0 && (select < 0 || bean.isToday())) select = i;
        }
        select(select, false);
    }

    /** Redraws the cells through the adapter, keeping their look and the selection. */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            mAdapter.getView(getChildAt(i), this, mData.get(i));
        }
    }

    void select(int position, boolean notify) {
        // Reselecting the current cell skips the unselect step, so notifySelected only reapplies
        // the selected look and reports the cell again.
        if (mSelectPosition >= 0 && mSelectPosition != position) {
            View old = getChildAt(mSelectPosition);
            old.setSelected(false);
            if (mListener != null) mListener.beforeItemChange(old, mSelectPosition, mData.get(mSelectPosition));
        }
        mSelectPosition = position;
        View view = getChildAt(position);
        if (mListener != null) mListener.resetView(view);
        view.setSelected(true);
        if (notify && mListener != null) mListener.onItemClick(view, position, mData.get(position));
    }

    void notifySelected() {
        select(mSelectPosition, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec) / 7;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Six rows of square cells, since 42/7 is 6; e.g. width 700 gives a 700 by 600 grid.
        setMeasuredDimension(size * 7, size * mData.size() / 7);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            // Cell i sits at column i%7 and row i/7; e.g. i=9 is column 2, row 1.
            int x = i % 7 * size;
            int y = i / 7 * size;
            getChildAt(i).layout(x, y, x + size, y + size);
        }
    }
}

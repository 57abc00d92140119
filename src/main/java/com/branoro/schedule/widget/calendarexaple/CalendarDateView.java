/*
 * Pages through months in a ViewPager: page 600 of 1200 shows the current month, and each other
 * page is a CalendarView for the month that many pages away. Built pages are tracked by position,
 * so a page change can make the new page report its selected day, and notifyDataSetChanged can
 * redraw every built page. The adapter and item click listener are handed to each page when it is
 * built, so pages built earlier keep the listener they were given.
 */
package com.branoro.schedule.widget.calendarexaple;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Swipes between months (the current month in the middle). The selected day of a month that
 * becomes current is reported through the item click listener, before other page listeners run.
 */
public class CalendarDateView extends ViewPager {
    /**
     * Half of 1200 is 600 months, so about 50 years of months lie on each side of the current one.
     */
    private static final int COUNT = 1200;
    private final SparseArray<CalendarView> mViews = new SparseArray<>();
    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mListener;
    private boolean mReported;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page not built yet has no entry, so the call is skipped; the first current
                // page reports itself from instantiateItem instead.
                CalendarView view = mViews.get(position);
                if (view != null) view.notifySelected();
            }
        });
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        final Calendar today = Calendar.getInstance();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COUNT;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Calendar c = (Calendar) today.clone();
                // Pages count from the 1st of the month captured in setAdapter; e.g. with today in
                // March 2024, position 599 gives February 2024, passed on as month 2 because
                // CalendarView takes 1-based months.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, position - COUNT / 2);
                final CalendarView view = new CalendarView(getContext(), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
                view.setAdapter(mAdapter, mListener);
                container.addView(view);
                mViews.put(position, view);
                // Happens once per pager: the page built at the current item posts its report, so
                // the report runs after this call has returned and the view is in the container.
                if (!mReported && position == getCurrentItem()) {
                    mReported = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.notifySelected();
                        }
                    });
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mViews.remove(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        setCurrentItem(COUNT / 2, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).refresh();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is six rows of width/7; e.g. width 700 gives 600, which matches the CalendarView
        // grid.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width / 7 * 6, MeasureSpec.EXACTLY));
    }
}

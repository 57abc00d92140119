/*
 * Draws one dot per page of the current tab and keeps the filled dot in step with a ViewPager.
 * setViewPager registers this view as the pager's page-change listener. onPageSelected records the
 * absolute pager position, and onDraw subtracts mPageOffset from it to pick the dot. The other
 * callbacks are only passed on to the optional mListener. setPageCount must be called whenever the
 * tab changes, so that the count and offset match the pager.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots for the pages of the current tab: pageCount dots, the one of the current page filled.
 * pageOffset is the pager position of the tab's first page.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mPageCount;
    private int mPageOffset;
    /**
     * Absolute pager position, not an index within the tab.
     */
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount, int pageOffset) {
        mPageCount = pageCount;
        mPageOffset = pageOffset;
        if (mViewPager != null) {
            mCurrentPage = mViewPager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or one page shows no dots.
        if (mPageCount <= 1) {
            return;
        }
        // The radius is a quarter of the height and the centres sit four radii apart. With height
        // 40 and 3 pages, radius is 10 and gap is 40, so startX = (width − 80) / 2 centres the
        // row.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = (getWidth() - gap * (mPageCount - 1)) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            // A position outside the tab matches no dot, so all of them stay light.
            mPaint.setColor(i == mCurrentPage - mPageOffset ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            // Detaches from the old pager so it stops moving this indicator.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // setViewPager must have run first, or mViewPager is still null here.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}

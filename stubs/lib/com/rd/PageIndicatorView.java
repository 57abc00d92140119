// Stand-in for PageIndicatorView 1.0 (romandanylyk): a row of dots, the selected one following a ViewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mPadding;
    private int mCount = -1;
    private int mSelected;
    private ViewPager mViewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Attrs are ignored here, unlike the library, which reads radius, padding and colours from
        // its piv_ attributes.
        mRadius = (int) (6 * density);
        mPadding = (int) (8 * density);
    }

    public void setCount(int count) {
        if (count >= 0 && mCount != count) {
            mCount = count;
            requestLayout();
            invalidate();
        }
    }

    public int getCount() {
        return Math.max(mCount, 0);
    }

    /** Follows the pager's page; takes its page count when none was set. */
    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            if (mCount < 0 && pager.getAdapter() != null) {
                setCount(pager.getAdapter().getCount());
            }
            mSelected = pager.getCurrentItem();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = count == 0 ? 0 : count * mRadius * 2 + (count - 1) * mPadding + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int contentWidth = count * mRadius * 2 + (count - 1) * mPadding;
        float x = (getWidth() - contentWidth) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x33FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mPadding;
        }
    }

    /**
     * Empty here, so the dot jumps on select, unlike the library's scroll-driven animation.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * A ScrollView that reports when a touch-driven scroll stops by polling its vertical offset, and
 * forwards every scroll change to a second listener. Lifting a finger starts a task that compares
 * the current offset with the one recorded one interval earlier, reposting itself until the two
 * match. It also offers helpers that test whether the view sits at its top or bottom and whether a
 * child is visible.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MideaScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    private int initialPosition;
    /**
     * Polling interval in milliseconds between two offset checks.
     */
    private int newCheck = 100;
    private OnScrollChangedListener onScrollChangedListener;

    private static final String TAG = "MideaScrollView";

    private Runnable scrollerTask;

    public MideaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MideaScrollView(Context context) {
        this(context, null);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    void init() {

        scrollerTask = new Runnable() {

            public void run() {

                int newPosition = getScrollY();
                // Equal offsets across one interval mean the scroll has ended. For example, 340
                // then 340 reports a stop, while 340 then 410 records 410 and checks again.
                if (initialPosition - newPosition == 0) {

                    if (onScrollListener != null) {

                        onScrollListener.onScrollStopped();
                    }
                } else {
                    initialPosition = getScrollY();
                    MideaScrollView.this.postDelayed(scrollerTask, newCheck);
                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                startScrollerTask();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * onScrollStart fires on every finger lift, even when the view does not move, and in that case
     * the first check reports a stop one interval later.
     */
    public void startScrollerTask() {

        initialPosition = getScrollY();
        MideaScrollView.this.postDelayed(scrollerTask, newCheck);
        if (onScrollListener != null) {
            onScrollListener.onScrollStart();
        }

    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public boolean isAtTop() {
        boolean result = false;
        if (getScrollY() <= 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean isAtBottom() {
        boolean result = false;
        // Needs at least one child. Example: a last-child bottom of 1500, bottom padding of 20 and
        // height of 800 give 720, and only an exact scroll offset of 720 counts as the bottom.
        int childBottom = getChildAt(getChildCount() - 1).getBottom();
        int paddingBottom = getPaddingBottom();
        int height = getHeight();
        int bottomScrollY = childBottom + paddingBottom - height;
        if (getScrollY() == bottomScrollY) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean isChildVisible(final View view) {
        boolean result = false;
        if (view == null) {
            result = false;
        } else {
            Rect childRect = new Rect();
            this.getHitRect(childRect);
            // This view's hit rectangle is passed in and overwritten with the child's visible
            // part; the result is true when any part of the child is visible.
            result = view.getLocalVisibleRect(childRect);
        }
        return result;
    }

    public interface OnScrollListener {
        public void onScrollStopped();

        public void onScrollStart();
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}

package com.branoro.schedule;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Drags the schedule list up over the month pager (folding it to the selected week) and back down.
 * The list moves up to lvTargetDragY, the pager up to calTargetDragY in step with it.
 */
public class FControl {
    private final ListView mListView;
    private final View mCalendarView;
    private ViewTransListener mListener;
    private float mLastY;

    public interface ViewTransListener {
        /** The list left an edge, moving up (true) or down (false). */
        void transToDir(boolean isTowardTop);

        /** The list reached the top: the month is folded. */
        void isTop();

        /** The list is back at the bottom: the month is open. */
        void isBottom();
    }

    public FControl(ListView listView, View calendarView) {
        mListView = listView;
        mCalendarView = calendarView;
    }

    public void setMainViewTransListener(ViewTransListener listener) {
        mListener = listener;
    }

    /**
     * Returns true while the touch moves the list itself; otherwise the list scrolls as usual. It
     * only unfolds once the list content is scrolled to its start.
     */
    public boolean onTouchEvent(MotionEvent event, float lvTargetDragY, float calTargetDragY) {
        if (lvTargetDragY <= 0) return false;
        float current = mListView.getTranslationY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mLastY;
                mLastY = event.getRawY();
                boolean canFold = dy < 0 && current > -lvTargetDragY;
                boolean canOpen = dy > 0 && current < 0 && !mListView.canScrollVertically(-1);
                if (!canFold && !canOpen) return false;
                move(Math.max(-lvTargetDragY, Math.min(0, current + dy)), lvTargetDragY, calTargetDragY, dy < 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current < 0 && current > -lvTargetDragY) {
                    boolean up = current < -lvTargetDragY / 2;
                    move(up ? -lvTargetDragY : 0, lvTargetDragY, calTargetDragY, up);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void move(float y, float lvTargetDragY, float calTargetDragY, boolean towardTop) {
        mListView.setTranslationY(y);
        mCalendarView.setTranslationY(y / lvTargetDragY * calTargetDragY);
        if (mListener == null) return;
        if (y <= -lvTargetDragY) {
            mListener.isTop();
        } else if (y >= 0) {
            mListener.isBottom();
        } else {
            mListener.transToDir(towardTop);
        }
    }
}

package com.drarezo.base.swipebackhelper;

/** Told about a swipe-back gesture: its start at the edge, each move, and the close. */
public interface SwipeListener {
    /**
     * percent is px divided by the layout width, from 0 to 1; px is the content's left offset.
     */
    void onSwipeLayoutScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}

/*
 * A ViewPager that shows banner pages, turns them on a timer, keeps a row of indicator dots in
 * step and reports taps. The adapter's attach and notifyDataSetChanged call onDataChange, which
 * rebuilds the dots and, given a nonzero period from initial and at least two pages, installs a
 * fixed 500 ms scroller and starts the timer. Each timer run asks for the next page, and the
 * modulo in setCurrentItem wraps it to the first. A touch pauses the timer and lifting the finger
 * restarts it. Taps pass through a GestureDetector to the click listener along with the current
 * page view.
 */
package com.branoro.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class BannerViewOne extends ViewPager implements BannerViewOneAdapter.OnDataChangeListener {
    /**
     * Delay in milliseconds between automatic page turns; 0, the value until initial is called,
     * keeps onDataChange from starting autoplay.
     */
    private int mScrollTime = 0;

    public BannerViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private GestureDetector gDetector;

    /**
     * Should run before data arrives: without it gDetector stays null so taps are never detected,
     * and the zero period leaves autoplay off.
     */
    public void initial(int duration) {
        gDetector = new GestureDetector(getContext(), new TapGestureListener());
        mScrollTime = duration;
    }

    @Override
    public void setCurrentItem(int item) {

        // Wraps any index into the page range so the timer can ask for current + 1 without a
        // bounds check: with 3 pages, item 3 becomes 0 and item 5 becomes 2.
        super.setCurrentItem(item % getAdapter().getCount());
    }

    private LinearLayout _ovalLayout;
    private int _ovalLayoutId;
    private int _ovalLayoutItemId;
    private int _focusedId;
    private int _normalId;

    public void setOvalLayout(LinearLayout ovalLayout, int ovalLayoutId, int ovalLayoutItemId, int focusedId, int normalId) {
        this._ovalLayout = ovalLayout;
        this._ovalLayoutId = ovalLayoutId;
        this._ovalLayoutItemId = ovalLayoutItemId;
        this._focusedId = focusedId;
        this._normalId = normalId;
    }

    /**
     * Hides the indicator row when it is unset or there are fewer than two pages; otherwise
     * inflates one indicator per page, marks the first focused and registers a listener that moves
     * the focus as pages change.
     */
    private void loadOvalLayout() {
        if (_ovalLayout != null && getAdapter().getCount() > 1) {
            _ovalLayout.setVisibility(View.VISIBLE);
            _ovalLayout.removeAllViews();
        } else {
            if (_ovalLayout != null)
                _ovalLayout.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View view = inflater.inflate(_ovalLayoutId, null);
            _ovalLayout.addView(view);
        }
        _ovalLayout.getChildAt(0).findViewById(_ovalLayoutItemId)
                .setBackgroundResource(_focusedId);

        setOnChangeSelected(new setOnBannerChangeListener() {
            @Override
            public void onChangeSelected(int pos) {
                curIndex = pos;
                // oldIndex persists between calls, so the previously focused dot is reset to
                // normal before the new one is lit, then becomes the new reference.
                _ovalLayout.getChildAt(oldIndex).findViewById(_ovalLayoutItemId)
                        .setBackgroundResource(_normalId);
                _ovalLayout.getChildAt(curIndex).findViewById(_ovalLayoutItemId)
                        .setBackgroundResource(_focusedId);
                oldIndex = curIndex;
            }
        });
    }


    private View.OnClickListener clickListener;

    @Override
    public void onDataChange() {
        // 1打开指示器，2开启自动播放，3设置自动播放速度
        loadOvalLayout();
        // Autoplay needs a nonzero period and at least two pages; the custom scroller makes each
        // animated page change take 500 ms whatever duration the pager requests.
        if (mScrollTime != 0 && getAdapter().getCount() > 1) {
            BannerScroller mScroller = new BannerScroller(getContext());
            mScroller.setDuration(this, 500);
            startTimer();

            setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    // Any action other than up pauses autoplay, and lifting the finger restarts
                    // the full period from zero. Returning false lets the event still reach
                    // onTouchEvent.
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        startTimer();
                    } else {
                        stopTimer();
                    }
                    return false;
                }
            });
        }
    }

    public void setOnChangeSelected(final setOnBannerChangeListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The raw position is reduced modulo the page count before the listener sees it,
                // so indicator lookups stay in range.
                curIndex = position % getAdapter().getCount();

                if (listener != null) {
                    listener.onChangeSelected(curIndex);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public interface setOnBannerChangeListener {
        void onChangeSelected(int pos);
    }

    private int oldIndex = 0;
    private int curIndex = 0;

    public int getCurIndex() {
        return curIndex;
    }

    /**
     * Holds the banner only weakly, so a posted task does not keep a detached view alive; each run
     * advances one page and reposts itself while turning is true and there are pages to turn.
     */
    static class AdSwitchTask implements Runnable {
        private final WeakReference<BannerViewOne> reference;

        AdSwitchTask(BannerViewOne sliderView) {
            this.reference = new WeakReference<>(sliderView);
        }

        @Override
        public void run() {
            BannerViewOne slider = reference.get();
            // Checking turning here is how stopTimer halts the chain: a run after stopTimer
            // neither advances nor reposts.
            if (slider != null && slider.turning && slider.getAdapter().getCount() > 1) {
                slider.setCurrentItem(slider.getCurrentItem() + 1);
                slider.postDelayed(slider.mTask, slider.mScrollTime);
            }
        }

    }

    private class BannerScroller extends Scroller {
        public BannerScroller(Context context) {
            super(context);
        }

        public BannerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        private int mDuration = 500;

        // Replaces ViewPager's private scroller via reflection to control the page switch duration
        public void setDuration(ViewPager viewpager, int duration) {
            try {
                // ViewPager keeps its scroller in a private field named mScroller; replacing it
                // routes every animated page change through this class. If the lookup or
                // assignment throws, the exception is swallowed and the pager keeps its own
                // scroller.
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                this.setDuration(duration);
                scroller.set(viewpager, this);
            } catch (Exception e) {
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // The duration passed in by the pager is ignored; mDuration is used for every scroll.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only once the detector has ruled out a double tap; the return value has no
            // effect because the detector's result is not used.
            callListener();
            return false;
        }
    }

    /**
     * Horizontal distance in pixels below which a down-up pair is treated as a tap rather than a
     * swipe.
     */
    private final int MOVE_LIMITATION = 20;
    private float mLastMotionX;
    private boolean turning = false;
    private AdSwitchTask mTask;

    /**
     * Only one task is ever created; each call takes it off the queue and posts it again, so there
     * is one chain, and it restarts after a stopTimer that let it end.
     */
    private void startTimer() {
        turning = true;
        if (mTask == null) {
            mTask = new AdSwitchTask(this);
        }
        removeCallbacks(mTask);
        postDelayed(mTask, mScrollTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onTouchEventDelegate != null) {
            onTouchEventDelegate.onTouchEvent(ev);
        }

        // With no pages, only the delegate sees the event before default pager handling; tap
        // detection and the tap filter are skipped.
        if (getAdapter().getCount() < 1) {
            return super.onTouchEvent(ev);
        }

        if (gDetector != null) {
            gDetector.onTouchEvent(ev);
        }

        int action = ev.getAction();
        float curX = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = curX;
                break;
            case MotionEvent.ACTION_UP:
                // A lift within 20 px of the down point returns false without passing the up to
                // the pager, e.g. down at x=100 and up at x=112 differ by 12. A larger distance
                // falls through to default and reaches super.
                if (Math.abs(curX - mLastMotionX) < MOVE_LIMITATION) {
                    return false;
                }
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Clearing turning lets the running task end on its next run instead of reposting; mTask stays
     * set, and a later startTimer posts it again.
     */
    private void stopTimer() {
        if (mTask != null) {
            turning = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consume = super.dispatchTouchEvent(ev);
        if (consume) {
            // Once this pager consumes an event its parents are asked not to intercept the rest of
            // the gesture, so a scrolling container does not take over a swipe.
            requestDisallowInterceptTouchEvent(true);
        }
        return consume;
    }

    public void setMyOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    /**
     * The clicked view is fetched by the current item through instantiateItem, which returns the
     * cached view and attaches it to this pager.
     */
    private void callListener() {
        if (clickListener != null) {
            Object tv = getAdapter().instantiateItem(this, getCurrentItem());
            clickListener.onClick((View) tv);
        }
    }

    /**
     * Gets every touch event first, before the page-count check and tap detection, and cannot stop
     * it.
     */
    private OnTouchEventDelegate onTouchEventDelegate;

    public void setOnTouchEventDelegate(OnTouchEventDelegate onTouchEventDelegate) {
        this.onTouchEventDelegate = onTouchEventDelegate;
    }

    public interface OnTouchEventDelegate {
        void onTouchEvent(MotionEvent ev);
    }
}

/*
 * Turns raw touch events into panning, flinging, pinch scaling, single clicks and page-flip
 * requests for a view whose scroll range and scaling are supplied by subclasses. onTouchEvent
 * feeds a VelocityTracker and, on moves, either pans through scrollBy or, when two pointers change
 * their spacing enough, reports a scale through onScaleView while keeping the pinch center still.
 * scrollTo clamps through validateScroll and notifies the ViewScrollListener; fling hands motion
 * to the OverScroller, which computeScroll advances frame by frame. A page flip is decided on
 * release by navigateIfNeeded, from drag distance gathered since a down that began at a scroll
 * edge.
 */
package com.lanrobex.office.powerpoint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanrobex.office.PageClickListener;
import com.lanrobex.office.view.ViewScrollListener;
import com.lanrobex.office.widget.OverScroller;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * 用于检测TouchEvent事件并判断是平移,滚动还是点击等.
 */
@KeepName
public abstract class MotionDetectorView extends View {

    /**
     * Minimum change, in pixels, of the spacing between two pointers before a move counts as a
     * pinch; smaller changes are handled as two-finger panning.
     */
    private static final float MIN_SCALE_DIST = 10f;
    /**
     * Fraction of the view height (vertical flipping) or width (horizontal flipping) a drag must
     * exceed to flip a page; a height of 1000 gives flipPageMinDist 200.
     */
    private static final float MIN_PAGE_DIST = 0.2f;

    /**
     * The view's own scroll position, separate from View's built-in scroll; validateScroll keeps
     * each in [0, max - 1].
     */
    protected int scrollX;
    protected int scrollY;

    /**
     * 快速连续点击间隔，防止误判
     */
    private static final int MIN_TIME_DOUBLE_TAP = 300 * 1000 * 1000;

    /**
     * TOUCH_SCROLL while a finger drags, ANIMATE while the scroller runs, FINISHED only briefly
     * inside computeScroll on the last frame, NORMAL when idle.
     */
    private static final int SCROLL_STATE_NORMAL = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_ANIMATE = 2;
    private static final int SCROLL_STATE_FINISHED = 3;

    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int minimumFlingVelocity;

    private ViewScrollListener scrollListener;
    private int scrollState;

    //flip page: orientation 2 = vertical, 1 = horizontal.
    private int flipPageOrientation;
    /**
     * Signed drag along the flip axis since the last down; positive means content moved toward the
     * end (next page). It is reset to zero when the drag direction reverses.
     */
    private int flipPageCurrentDist;
    private int flipPageMinDist;
    /**
     * Set on ACTION_DOWN when the content already sits at its end (next) or start (prev) edge
     * along the flip axis, so a flip only follows a drag that began at an edge.
     */
    private boolean readyForNext;
    private boolean readyForPrev;

    /**
     * Spacing and center of the two pointers at the previous event; they are the baseline for the
     * scale ratio and the two-finger pan delta.
     */
    private float lastPointerDistance;
    private PointF lastPointerCenter;
    private float lastMotionX;
    private float lastMotionY;

    /**
     * Reused buffers for the first two pointer positions of each event, avoiding allocation per
     * touch event.
     */
    private PointF[] points = new PointF[]{new PointF(), new PointF()};

    private static final int MAX_DISTANCE_FOR_CLICK = 100;
    private static final int MAX_INTERVAL_FOR_CLICK = 250;
    private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;

    /**
     * Down position and latest position used to decide whether a touch is still a click.
     */
    int mDownX = 0;
    int mDownY = 0;
    int mTempX = 0;
    int mTempY = 0;
    boolean mIsWaitUpEvent = false;
    boolean mIsWaitDoubleClick = false;

    /**
     * Fires MAX_INTERVAL_FOR_CLICK ms after a down and clears the wait flag, so a press held
     * longer than that never reports a single click.
     */
    Runnable mTimerForUpEvent = new Runnable() {
        @Override
        public void run() {
            if (mIsWaitUpEvent) {
                mIsWaitUpEvent = false;
            }
        }
    };

    /**
     * System.nanoTime() of the previous ACTION_DOWN, compared against MIN_TIME_DOUBLE_TAP to
     * detect a quick second tap.
     */
    private long lastTapTime;
    private PageClickListener pageClickListener;

    public void setPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public MotionDetectorView(Context context) {
        super(context);
        init();
    }

    public MotionDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MotionDetectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        scroller = new OverScroller(getContext());
        scrollState = SCROLL_STATE_NORMAL;
        // A no-op listener instead of null lets the scroll code call the listener without null
        // checks.
        scrollListener = ViewScrollListener.EMPTY_VIEW_SCROLL_LISTENER;
        lastPointerDistance = 0;

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Width and height may still be 0 here, giving a min distance of 0; onSizeChanged
        // recomputes it once the view has a size.
        setAutoDirectionFlipPage();
    }

    public abstract boolean isMultiTouchEnabled();

    public abstract int getMaxScrollX();

    public abstract int getMaxScrollY();

    /**
     * 请求上一页
     */
    protected boolean requestPrevPage() {
        // Default declines the request; subclasses that support paging override this and the next
        // method.
        return false;
    }

    /**
     * 请求下一页
     */
    protected boolean requestNextPage() {
        return false;
    }

    /**
     * Receives the ratio of new to old pointer spacing, e.g. 1.2 when spacing grows from 200 to
     * 240; returning false makes the move a plain two-finger pan.
     */
    protected abstract boolean isScaleValidate(float dist);

    protected void onScaleView(float dest, boolean fromGesture) {
    }

    protected void onQuickScale() {

    }

    protected void onPointerCountChanged() {

    }

    protected void requestDrawCache() {

    }

    protected void requestCleanDrawCache() {

    }

    @Keep
    public void setVerticallyFlipPage() {
        this.flipPageOrientation = 2;
        // The minimum flip distance depends on the axis, so it is recomputed whenever the
        // orientation changes.
        computePageMinDist(getWidth(), getHeight());
    }

    @Keep
    public void setHorizontallyFlipPage() {
        this.flipPageOrientation = 1;
        computePageMinDist(getWidth(), getHeight());
    }

    @Keep
    public void setAutoDirectionFlipPage() {
        // Landscape flips pages vertically, any other orientation horizontally.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            this.flipPageOrientation = 2;
        else
            this.flipPageOrientation = 1;
        computePageMinDist(getWidth(), getHeight());
    }

    private void computePageMinDist(int w, int h) {
        if (this.flipPageOrientation == 2)
            this.flipPageMinDist = (int) (MIN_PAGE_DIST * h);
        else
            this.flipPageMinDist = (int) (MIN_PAGE_DIST * w);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePageMinDist(w, h);
    }

    protected boolean canScrollLeft() {
        return scrollX > 0;
    }

    protected boolean canScrollRight() {
        // Compared with max - 1 because validateScroll never lets scrollX reach getMaxScrollX().
        return scrollX < getMaxScrollX() - 1;
    }

    protected boolean canScrollUp() {
        return scrollY > 0;
    }

    protected boolean canScrollDown() {
        return scrollY < getMaxScrollY() - 1;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return scrollX;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return getMaxScrollX();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return scrollY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getMaxScrollY();
    }

    @Override
    public void computeScroll() {
        // While the scroller is running, each frame moves to its position and posts another
        // redraw, so the animation keeps itself going.
        if (scroller.computeScrollOffset()) {
            scrollState = scroller.isFinished() ? SCROLL_STATE_FINISHED : SCROLL_STATE_ANIMATE;
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            if (scrollState == SCROLL_STATE_FINISHED) {
                scrollState = SCROLL_STATE_NORMAL;
            }
            postInvalidate();
        } else {
            // Once the scroller stops, a final "finished" notification is sent once; TOUCH_SCROLL
            // is excluded because ACTION_UP reports the end of a drag itself.
            if (scrollState != SCROLL_STATE_NORMAL && scrollState != SCROLL_STATE_TOUCH_SCROLL) {
                scrollState = SCROLL_STATE_NORMAL;
                scrollListener.postViewScrolled(true);
            }
        }
    }

    public void setScrollListener(ViewScrollListener scrollListener) {
        // Null resets to the no-op listener so scrollListener itself never becomes null.
        if (scrollListener == null) {
            scrollListener = ViewScrollListener.EMPTY_VIEW_SCROLL_LISTENER;
        }
        this.scrollListener = scrollListener;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollX + x, scrollY + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        final int oldX = scrollX;
        final int oldY = scrollY;

        scrollX = x;
        scrollY = y;
        validateScroll();
        // When the position does not change, the listener still hears about it only on the last
        // animation frame (FINISHED).
        boolean noticed = scrollState == SCROLL_STATE_FINISHED;
        if (scrollX == oldX && scrollY == oldY) {
            // A scroll that lands on the same clamped position stops any running fling, e.g. a
            // fling that has hit an edge ends at once.
            scroller.abortAnimation();
        } else {
            postInvalidate();
            noticed = true;
        }
        if (noticed) {
            boolean finished = scrollState == SCROLL_STATE_FINISHED
                    || scrollState == SCROLL_STATE_NORMAL;
            scrollListener.postViewScrolled(finished);
        }
    }

    public void fling(int velocityX, int velocityY) {
        // Starts from the current position with bounds 0..max; invalidate triggers computeScroll,
        // which drives the animation.
        scroller.fling(scrollX, scrollY, velocityX, velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
        invalidate();
    }

    protected void validateScroll() {
        int mx = getMaxScrollX();
        int my = getMaxScrollY();
        // Example: max 500 and scrollX 620 gives 499; with max 0 scrollX becomes -1 and the next
        // check lifts it to 0.
        if (scrollX >= mx) {
            scrollX = mx - 1;
        }
        if (scrollX < 0) {
            scrollX = 0;
        }

        if (scrollY >= my) {
            scrollY = my - 1;
        }
        if (scrollY < 0) {
            scrollY = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Obtained lazily on the first event of a gesture and recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final boolean multiTouchEnabled = isMultiTouchEnabled();
        final int count = MotionEventCompat.getPointerCount(event);
        points[0].set(MotionEventCompat.getX(event, 0), MotionEventCompat.getY(event, 0));
        // Two-pointer handling applies only when the subclass allows multi-touch and a second
        // pointer is present.
        boolean computedTwo = multiTouchEnabled;
        if (computedTwo) {
            if (count > 1) {
                points[1].set(MotionEventCompat.getX(event, 1), MotionEventCompat.getY(event, 1));
            } else {
                computedTwo = false;
            }
        }

        boolean blockParent = true;
        final int action = MotionEventCompat.getActionMasked(event);

        final float x = points[0].x;
        final float y = points[0].y;

        switch (action) {
            // A second finger landing sets the baseline spacing and center for the following
            // moves.
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerCountChanged();
                if (computedTwo) {
                    this.lastPointerDistance = getTwoPointerSpacing(points);
                    this.lastPointerCenter = getTwoPointerCenter(points);
                } else {
                    this.lastPointerDistance = 0;
                    this.lastPointerCenter = new PointF();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Starts click detection: the up must come within MAX_INTERVAL_FOR_CLICK ms and
                // MAX_DISTANCE_FOR_CLICK px of this point.
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                mIsWaitUpEvent = true;
                postDelayed(mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK);
                onPointerCountChanged();
                // Touching the view stops any fling in progress.
                scroller.abortAnimation();
                lastMotionX = x;
                lastMotionY = y;

                changeNextPageState();
                long now = System.nanoTime();
                long elapsed = now - lastTapTime;
                // Two downs less than 300 ms apart (the constant is in nanoseconds) trigger
                // onQuickScale.
                if (elapsed < MIN_TIME_DOUBLE_TAP) {
                    onQuickScale();
                }
                lastTapTime = now;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerCountChanged();
                if (computedTwo) {
                    this.lastPointerDistance = getTwoPointerSpacing(points);
                    this.lastPointerDistance = getTwoPointerSpacing(points);
                } else {
                    this.lastPointerDistance = 0;
                }
                // When one of two fingers lifts, single-finger panning resumes from the remaining
                // finger's position so the content does not jump.
                if (count == 2) {
                    if (MotionEventCompat.getActionIndex(event) == 0) {
                        lastMotionX = MotionEventCompat.getX(event, 1);
                        lastMotionY = MotionEventCompat.getY(event, 1);
                    } else {
                        lastMotionX = MotionEventCompat.getX(event, 0);
                        lastMotionY = MotionEventCompat.getY(event, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mTempX = (int) event.getX();
                mTempY = (int) event.getY();
                if (mIsWaitUpEvent && Math.abs(mTempX - mDownX) <= MAX_DISTANCE_FOR_CLICK && Math.abs(mTempY - mDownY) <= MAX_DISTANCE_FOR_CLICK) {
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                    if (pageClickListener != null) {
                        pageClickListener.onSingleClick();
                    }
                } else {
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                }
                onPointerCountChanged();
                // Velocity in pixels per second; it is negated for fling because content scrolls
                // opposite to the finger's motion.
                velocityTracker.computeCurrentVelocity(1000);
                int initialXVelocity = (int) velocityTracker.getXVelocity();
                int initialYVelocity = (int) velocityTracker.getYVelocity();
                if ((Math.abs(initialXVelocity) > minimumFlingVelocity || Math.abs(initialYVelocity) > minimumFlingVelocity)) {
                    fling(-initialXVelocity, -initialYVelocity);
                } else {
                    // A slow release after dragging ends the touch scroll and reports a finished
                    // scroll.
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        scrollState = SCROLL_STATE_NORMAL;
                        scrollListener.postViewScrolled(true);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                // Flip decision runs after fling setup; navigateIfNeeded aborts that fling if it
                // requests a page.
                navigateIfNeeded();
                break;
            case MotionEvent.ACTION_MOVE:
                int xDiff = 0;
                int yDiff = 0;
                mTempX = (int) event.getX();
                mTempY = (int) event.getY();
                // Moving beyond the click radius cancels the pending single click.
                if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                }
                if (computedTwo) {
                    float distance = getTwoPointerSpacing(points);
                    PointF center = getTwoPointerCenter(points);
                    float dest = distance / lastPointerDistance;

                    if (Math.abs(lastPointerDistance - distance) >= MIN_SCALE_DIST && isScaleValidate(dest)) {
                        // Keeps the content point under the pinch center fixed: the new scroll
                        // equals dest * (scrollX + old center) - new center; scrollX 100, centers
                        // 50, dest 1.2 gives 130.
                        xDiff = (int) (center.x - lastPointerCenter.x * dest - (dest - 1) * scrollX);
                        yDiff = (int) (center.y - lastPointerCenter.y * dest - (dest - 1) * scrollY);
                        lastPointerCenter = center;
                        lastPointerDistance = distance;
                        if (xDiff != 0 || yDiff != 0) {
                            scrollState = SCROLL_STATE_TOUCH_SCROLL;
                            scrollBy(-xDiff, -yDiff);
                        }
                        onScaleView(dest, true);
                        // Returns before the flip-axis accumulation below, so a pinch never counts
                        // toward a page flip.
                        return true;
                    }
                    // Below the pinch threshold, the two fingers pan by the movement of their
                    // center.
                    xDiff = (int) (center.x - lastPointerCenter.x);
                    yDiff = (int) (center.y - lastPointerCenter.y);
                    lastPointerCenter = center;
                    lastPointerDistance = distance;
                    if (xDiff != 0 || yDiff != 0) {
                        scrollState = SCROLL_STATE_TOUCH_SCROLL;
                        scrollBy(-xDiff, -yDiff);
                    }
                    // two-finger moves never request a page flip
                    break;
                } else {
                    // Last minus current position, so dragging the finger left (x decreasing)
                    // scrolls right.
                    xDiff = (int) (lastMotionX - x);
                    yDiff = (int) (lastMotionY - y);
                    lastMotionX = x;
                    lastMotionY = y;
                    if (xDiff != 0 || yDiff != 0) {
                        scrollState = SCROLL_STATE_TOUCH_SCROLL;
                        scrollBy(xDiff, yDiff);
                    }
                }
                // Only the delta along the flip axis counts toward a page flip.
                if (this.flipPageOrientation == 2) {
                    setNextPageRequest(yDiff);
                } else {
                    setNextPageRequest(xDiff);
                }
                break;
        }
        return blockParent;
    }

    private static float getTwoPointerSpacing(PointF[] p) {
        float x = p[0].x - p[1].x;
        float y = p[0].y - p[1].y;
        return (float) Math.sqrt(x * x + y * y);
    }

    private static PointF getTwoPointerCenter(PointF[] p) {
        float x = (p[0].x + p[1].x) / 2f;
        float y = (p[0].y + p[1].y) / 2f;
        return new PointF(x, y);
    }

    private void changeNextPageState() {
        if (this.flipPageOrientation == 2) {
            // At the bottom (vertical) or right edge (horizontal) a further forward drag can
            // request the next page; at the top or left edge, the previous one.
            readyForNext = !canScrollDown();
            readyForPrev = !canScrollUp();
        } else {
            readyForNext = !canScrollRight();
            readyForPrev = !canScrollLeft();
        }
    }

    /**
     * Example: moves of +30 and +40 give 70; a following -5 resets to 0, and another -5 gives -5.
     */
    private void setNextPageRequest(int dist) {
        if (this.flipPageCurrentDist == 0) {
            this.flipPageCurrentDist += dist;
        } else if (this.flipPageCurrentDist > 0) {
            if (dist >= 0) {
                this.flipPageCurrentDist += dist;
            } else {
                this.flipPageCurrentDist = 0;
            }
        } else {
            if (dist <= 0) {
                this.flipPageCurrentDist += dist;
            } else {
                this.flipPageCurrentDist = 0;
            }
        }
    }

    private void invalidNextPageFlag() {
        readyForNext = false;
        readyForPrev = false;
        flipPageCurrentDist = 0;
    }

    private void navigateIfNeeded() {
        // Flags and distance are reset in finally, so every gesture starts clean even if a page
        // request throws.
        try {
            // Example: height 1000 gives a min of 200; a drag totalling 250 toward the end, begun
            // at the bottom edge, requests the next page.
            if (readyForNext && flipPageCurrentDist > flipPageMinDist) {
                scroller.abortAnimation();
                requestNextPage();
            } else if (readyForPrev && -flipPageCurrentDist > flipPageMinDist) {
                scroller.abortAnimation();
                requestPrevPage();
            }
        } finally {
            invalidNextPageFlag();
        }
    }
}

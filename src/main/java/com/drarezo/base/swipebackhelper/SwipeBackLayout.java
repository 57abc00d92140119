/*
 * attachToActivity moves the decor view's first child into this layout and puts the layout into
 * the decor view. A ViewDragHelper tracks drags that start at the left edge, and DragCallback
 * keeps the content between 0 and the full width. Each move is stored in contentLeft, which
 * onLayout uses so that a relayout keeps the dragged offset. Each move also reports a fraction to
 * the listeners and finishes the activity once the content reaches the full width. computeScroll
 * drives the settle animation that onViewReleased starts.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarezo.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content: dragging it from the left edge slides it right, and releasing it past
 * a third of the width (or flinging) closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * This is the fraction of the width for a release with no fling: at 1080 px wide, content
     * dropped past 324 px closes.
     */
    private static final float CLOSE_PERCENT = 0.3f;
    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View content;
    private boolean enable = true;
    /**
     * The content's current x offset, read by onLayout and isSliding.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        setId(R.id.swipe_back_layout);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the activity's content into this layout. */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // With no child, or with this layout already in place, it returns unchanged, so a second
        // call does not wrap the layout in itself.
        if (decorChild == null || decorChild == this) return;
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        // The layout takes the place of the child it removed, with that child now inside it.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public boolean isSliding() {
        // Sliding covers both an active drag or settle and content left away from x 0.
        return dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE || contentLeft > 0;
    }

    public void resetContentViewPosition() {
        if (content == null) return;
        // Shifting by minus the current left puts the content back at x 0.
        content.offsetLeftAndRight(-content.getLeft());
        contentLeft = 0;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) return false;
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            // Any RuntimeException from the drag helper means no interception, so the touch goes
            // to the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) return false;
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (content != null) {
            // The child is placed at contentLeft instead of the layout's own left, which keeps a
            // drag or settle in place through a relayout.
            content.layout(contentLeft, 0, contentLeft + content.getMeasuredWidth(), content.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // While settling continues, the next frame is requested, and this loop animates the
        // content to its target.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Listeners hear of every left-edge touch, even one that does not capture the content.
            boolean edge = dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (edge) for (SwipeListener l : listeners) l.onEdgeTouch();
            return child == content && edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content can never move left of 0 or further right than the layout width.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // A zero width gives a fraction of 0 instead of a division by zero.
            float percent = getWidth() == 0 ? 0 : (float) left / getWidth();
            for (SwipeListener l : listeners) l.onSwipeLayoutScroll(percent, left);
            // The finish happens once the content reaches the full width, and the isFinishing
            // check keeps further position reports from finishing the activity again.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                for (SwipeListener l : listeners) l.onScrollToClose();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling closes and any leftward fling returns, whatever the position;
            // with no velocity, position decides: at 1000 px wide, a left of 350 is past 300 and
            // closes.
            boolean close = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > getWidth() * CLOSE_PERCENT);
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            // invalidate starts the computeScroll loop that animates the settle.
            invalidate();
        }
    }
}

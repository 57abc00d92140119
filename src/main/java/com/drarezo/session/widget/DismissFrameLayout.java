/*
 * onInterceptTouchEvent claims the gesture once a single finger has moved down past the touch slop
 * and further down than sideways. From then on onTouchEvent moves and shrinks the first child with
 * the finger and feeds the listener each growth in progress. Progress is the downward drag
 * distance divided by this layout's height, capped at 1.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page that can be dragged down to close: a vertical drag moves and shrinks the content and reports how far it
 * went; let go past a quarter of the height and it is dismissed, otherwise it springs back and is cancelled.
 */
public class DismissFrameLayout extends FrameLayout {
    private final int touchSlop;
    private OnDismissListener dismissListener;
    private float downX, downY, lastProgress;
    private boolean dragging;

    public DismissFrameLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                lastProgress = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Recomputed on every move until the gesture is claimed. For example, with slop
                // 24, dy 30 and dx 10 claim it, but dy 30 with dx 40 does not.
                dragging = event.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to normal handling when no drag is claimed, there is no child, or the height
        // is still zero, since the progress division below needs a nonzero height.
        if (!dragging || getChildCount() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        View child = getChildAt(0);
        float dy = Math.max(0, event.getRawY() - downY), dx = event.getRawX() - downX;
        float progress = Math.min(1f, dy / getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Scale falls from 1 to 0.5 as progress reaches 1. For example, height 1000 and dy
                // 300 give progress 0.3 and scale 0.85.
                float scale = 1 - progress / 2;
                child.setTranslationX(dx);
                child.setTranslationY(dy);
                child.setScaleX(scale);
                child.setScaleY(scale);
                // Only increases are reported, as differences: dragging to 0.3, back to 0.2 and on
                // to 0.4 reports 0.3 and then 0.1, so the sum never passes the furthest point.
                if (dismissListener != null && progress > lastProgress) {
                    dismissListener.onScaleProgress(progress - lastProgress);
                }
                lastProgress = Math.max(lastProgress, progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel event always springs back, even past a quarter.
                if (progress > 0.25f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dismissListener != null) dismissListener.onDismiss();
                } else {
                    child.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).start();
                    if (dismissListener != null) dismissListener.onCancel();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnDismissListener {
        void onScaleProgress(float scale);

        void onDismiss();

        void onCancel();
    }
}

/*
 * Draws a badge as a full-size transparent overlay on its target. bindTarget replaces the target
 * in its parent with a new FrameLayout at the same index and with the same layout params, then
 * puts the target and this view inside it, both filling the frame. onDraw and the touch handling
 * both call layoutBadge, which sizes the pill from its text and places it by gravity, offsets and
 * the current drag distance. A drag starts only on a touch inside the pill. It ends either
 * dismissed or snapped back, and the listener is told which.
 */
package com.drarezo.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Badge drawn over its target: binding puts the target and this view into one frame that takes the
 * target's place in its parent, and the badge is drawn inside the target's bounds at its gravity.
 */
public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private View targetView;
    private int badgeNumber;
    /**
     * The default is the top end corner; START and END are resolved against layout direction in
     * layoutBadge.
     */
    private int badgeGravity = Gravity.END | Gravity.TOP;
    /**
     * The margin from the edges the gravity names; it is 1dp unless changed.
     */
    private float offsetX, offsetY;
    private boolean draggable;
    private boolean dragging;
    /**
     * dragDx and dragDy are the finger's offset from the down point. They are added to the badge
     * rect during a drag and zeroed when it ends.
     */
    private float dragDx, dragDy, downX, downY;
    private OnDragStateChangedListener dragListener;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        offsetX = offsetY = dp(1);
        // The badge matches its parent, so inside the frame made by bindTarget it covers the whole
        // target.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View view) {
        if (view == null) throw new IllegalStateException("targetView can not be null");
        // Rebinding first takes this view out of the frame it was in before.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) parent;
            int index = targetParent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            targetParent.removeView(view);
            FrameLayout container = new FrameLayout(getContext());
            // The frame takes the target's index and layout params, so the parent lays it out
            // exactly where the target was.
            targetParent.addView(container, index, params);
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        } else {
            throw new IllegalStateException("targetView must have a parent");
        }
        targetView = view;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        // Zero removes the view from layout; any other number, including a negative one for the
        // dot, shows it.
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** The text shown: none for a dot (negative), "99+" above 99. */
    public String getBadgeText() {
        if (badgeNumber < 0) return "";
        // 7 gives "7", 150 gives "99+", and -1 gives "" for the dot.
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) bgPaint.setShadowLayer(dp(1), dp(1), dp(1), 0x33000000);
        else bgPaint.clearShadowLayer();
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    public void hide(boolean animate) {
        badgeNumber = 0;
        dragging = false;
        setVisibility(GONE);
    }

    private void layoutBadge() {
        String text = getBadgeText();
        // A dot is an 8dp circle. With text, the height is the text size plus 4dp and the width is
        // the text plus 8dp, but never less than the height. If "5" at 11dp text measures 6dp, the
        // height is 15dp and the width is max(15, 14) = 15, a circle.
        float h = text.isEmpty() ? dp(8) : textPaint.getTextSize() + dp(4);
        float w = text.isEmpty() ? h : Math.max(h, textPaint.measureText(text) + dp(8));
        // Resolves START and END to LEFT and RIGHT, so the switches below only see absolute
        // gravities.
        int gravity = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection());
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: left = offsetX; break;
            case Gravity.CENTER_HORIZONTAL: left = (getWidth() - w) / 2; break;
            // Any other horizontal gravity, RIGHT included, places the badge at the right edge
            // less the offset; likewise, the top is the vertical default.
            default: left = getWidth() - w - offsetX;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM: top = getHeight() - h - offsetY; break;
            case Gravity.CENTER_VERTICAL: top = (getHeight() - h) / 2; break;
            default: top = offsetY;
        }
        // The drag offsets shift the whole rect, so the badge follows the finger.
        badgeRect.set(left + dragDx, top + dragDy, left + w + dragDx, top + h + dragDy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) return;
        layoutBadge();
        // A radius of half the height rounds the ends fully, giving a circle when the width equals
        // the height.
        float r = badgeRect.height() / 2;
        canvas.drawRoundRect(badgeRect, r, r, bgPaint);
        String text = getBadgeText();
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs on the rect's vertical
            // middle.
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    /** A draggable badge pulled farther than three badge heights from its place is dismissed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The rect is refreshed first, so the hit test uses the badge's current place.
                layoutBadge();
                // Returning false lets the touch fall through to the target beneath.
                if (!draggable || badgeNumber == 0 || !badgeRect.contains(event.getX(), event.getY())) return false;
                dragging = true;
                // Stops parents, such as a scrolling list, from taking over the gesture during the
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyDrag(OnDragStateChangedListener.STATE_START);
                dragDx = dragDy = 0;
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                dragDx = event.getX() - downX;
                dragDy = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                // Only a release can dismiss; a cancelled gesture always snaps back. For a badge
                // 15px high, the finger must end more than 45px from the down point.
                boolean out = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(dragDx, dragDy) > badgeRect.height() * 3;
                dragging = false;
                dragDx = dragDy = 0;
                if (out) hide(false);
                invalidate();
                // The listener is told after the drag state has been reset and, on success, after
                // the badge is hidden.
                notifyDrag(out ? OnDragStateChangedListener.STATE_SUCCEED : OnDragStateChangedListener.STATE_CANCELED);
                return true;
        }
        return false;
    }

    private void notifyDrag(int state) {
        if (dragListener != null) dragListener.onDragStateChanged(state, this, targetView);
    }
}

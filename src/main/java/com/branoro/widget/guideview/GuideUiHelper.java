package com.branoro.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.drarezo.util.SizeUtils;

/**
 * A one-tap guide over the whole window: the screen is dimmed except a rounded hole over the
 * target view, and a hint layout sits beside the target. A tap anywhere dismisses it.
 */
public final class GuideUiHelper {
    /**
     * Any anchor other than LEFT, RIGHT, TOP or OVER falls to the default case and sits below the
     * target, ANCHOR_BOTTOM included.
     */
    public static final int ANCHOR_LEFT = 1, ANCHOR_RIGHT = 2, ANCHOR_TOP = 3, ANCHOR_BOTTOM = 4, ANCHOR_OVER = 5;
    /**
     * Any fitPosition other than FIT_START or FIT_END centres the hint.
     */
    public static final int FIT_START = 32, FIT_END = 48, FIT_CENTER = 16;

    private GuideUiHelper() {
    }

    /**
     * Shows layout next to target: anchor says on which side (ANCHOR_*), fitPosition how it lines
     * up along that side (FIT_*), and xOffset/yOffset (dp) move it further.
     */
    public static void showGuideView(View target, @LayoutRes int layout, Activity activity, int xOffset, int yOffset,
                                     int fitPosition, int anchor, GuideBuilder.OnVisibilityChangedListener listener) {
        // Nothing is shown for a missing target or a finishing activity, and the listener is then
        // never called.
        if (target == null || activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Rect targetRect = new Rect();
        if (!target.getGlobalVisibleRect(targetRect)) {
            // Not on screen yet (a pager's page beside the one shown): the guide waits until the target is wholly on screen.
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Rect shown = new Rect();
                    // Only a wholly visible target counts, so the hole never covers just part of
                    // it.
                    if (target.getGlobalVisibleRect(shown) && shown.width() == target.getWidth() && shown.height() == target.getHeight()) {
                        target.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Posted so the guide is added after this pre-draw pass; the retry runs
                        // the same checks again.
                        target.post(() -> showGuideView(target, layout, activity, xOffset, yOffset, fitPosition, anchor, listener));
                    }
                    // Returning true lets this frame draw while the guide waits.
                    return true;
                }
            });
            return;
        }
        // The hole is a copy of the target's global visible rect, and the mask fills the decor
        // view.
        MaskView mask = new MaskView(activity, new RectF(targetRect));
        // Inflated against the mask only for its layout params, then added below with
        // wrap_content.
        View hint = LayoutInflater.from(activity).inflate(layout, mask, false);
        mask.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Placed once its size is known. With ANCHOR_LEFT, FIT_CENTER, a target spanning top 100
        // to bottom 200 and a hint 40 high, y = 130.
        hint.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int w = r - l, h = b - t;
            float x, y;
            switch (anchor) {
                case ANCHOR_LEFT: x = targetRect.left - w; y = fit(fitPosition, targetRect.top, targetRect.bottom, h); break;
                case ANCHOR_RIGHT: x = targetRect.right; y = fit(fitPosition, targetRect.top, targetRect.bottom, h); break;
                case ANCHOR_TOP: x = fit(fitPosition, targetRect.left, targetRect.right, w); y = targetRect.top - h; break;
                case ANCHOR_OVER: x = fit(fitPosition, targetRect.left, targetRect.right, w); y = targetRect.top; break;
                default: x = fit(fitPosition, targetRect.left, targetRect.right, w); y = targetRect.bottom;
            }
            // Offsets are in dp and are added after the anchor placement.
            v.setX(x + SizeUtils.dp2px(activity, xOffset));
            v.setY(y + SizeUtils.dp2px(activity, yOffset));
        });
        // The hole and the hint follow the target while it still moves (a page a swipe brings, settling);
        // the mask hides while the target is not wholly on screen (a drag taking its page away) and shows again in place.
        ViewTreeObserver.OnPreDrawListener follow = () -> {
            Rect now = new Rect();
            boolean whole = target.getGlobalVisibleRect(now) && now.width() == target.getWidth() && now.height() == target.getHeight();
            // INVISIBLE keeps the mask laid out, so it comes back in the same place.
            mask.setVisibility(whole ? View.VISIBLE : View.INVISIBLE);
            // targetRect is shared with the placing listener, so it is updated in place; the
            // mask's hole is a separate rect and is set too.
            if (whole && !now.equals(targetRect)) {
                targetRect.set(now);
                mask.hole.set(now);
                mask.invalidate();
                // Asks for a new layout of the hint, so its listener can place it against the
                // updated targetRect.
                hint.requestLayout();
            }
            return true;
        };
        target.getViewTreeObserver().addOnPreDrawListener(follow);
        // A tap anywhere on the mask is the only way out; the follow listener goes first, so it
        // stops touching a detached mask.
        mask.setOnClickListener(v -> {
            target.getViewTreeObserver().removeOnPreDrawListener(follow);
            decor.removeView(mask);
            if (listener != null) listener.onDismiss();
        });
        // Added on top of the decor's children, so it covers the whole window.
        decor.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShown();
    }

    /**
     * Where a hint of the given size starts along start..end. FIT_START lines up the starts,
     * FIT_END the ends, and anything else centres it; 100..300 with size 60 gives 170.
     */
    private static float fit(int fitPosition, int start, int end, int size) {
        if (fitPosition == FIT_START) return start;
        if (fitPosition == FIT_END) return end - size;
        return (start + end - size) / 2f;
    }

    @SuppressLint("ViewConstructor")
    private static class MaskView extends FrameLayout {
        private final RectF hole;
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            // An alpha of 0xCC makes the dim about 80 percent black.
            dim.setColor(0xCC000000);
            // FrameLayout skips onDraw by default; this turns it on.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim over the window but the hole (no layer, so the hole sits where the target is drawn).
            Path mask = new Path();
            // With even-odd filling, the rounded rect inside the full rect is left unfilled, which
            // cuts the hole.
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // A corner radius of 4 dp, worked out on each draw.
            float radius = SizeUtils.dp2px(getContext(), 4);
            mask.addRoundRect(hole, radius, radius, Path.Direction.CW);
            canvas.drawPath(mask, dim);
        }
    }
}

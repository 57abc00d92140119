/*
 * Detects the soft keyboard opening and closing from global layout passes on a root view, and
 * animates views out of its way. Each layout pass compares the root view's height with the
 * window's visible frame and flips the stored keyboard state only when the gap crosses a quarter
 * of that height. Registered listeners are told of each flip, and openings carry the estimated
 * keyboard height. The static zoom methods shrink a view and move it up, then undo that,
 * independently of the keyboard tracking.
 */
package com.drarezo.start.bean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.List;

public class LoginPageHelper implements ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Animation length in milliseconds for the view shifts in the layout-based listener; the zoom
     * methods pass their own literal 200 instead.
     */
    private static final int DURATION = 200;

    /**
     * Last known keyboard state; onGlobalLayout notifies only when a measurement contradicts it,
     * so repeated layout passes with the keyboard up do not notify again.
     */
    private boolean isSoftKeyboardOpened;

    /**
     * Stays -1 unless the platform status bar dimension is found in the constructor.
     */
    private int statusBarHeight = -1;

    // Notify SoftKeyboardStateListener
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();

    private final View activityRootView;

    /**
     * Set only when an opening is notified and left untouched on close, so after closing it still
     * holds the last opening's height.
     */
    private int lastSoftKeyboardHeightInPx;


    /**
     * Registers this helper as a global layout listener of the given root view.
     *
     * @param activityRootView     The root view of your layout.
     * @param isSoftKeyboardOpened Initial keyboard state.
     */
    public LoginPageHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registration happens at construction, so the first layout pass of the root view already
        // runs the detection.
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Looks up the platform's own status bar height resource; a result of 0 means it was not
        // found and the -1 default is kept.
        int resourceId = activityRootView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activityRootView.getContext().getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Same as the two-argument constructor with the keyboard initially closed.
     *
     * @param activityRootView The root view of your layout.
     */
    public LoginPageHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * 判断当前Activity是否是全屏
     */
    public boolean isFullScreen(Activity activity) {
        // Masks the window flags so the result is true only when FLAG_FULLSCREEN is set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        this.activityRootView.getWindowVisibleDisplayFrame(r);

        // Height of the root view not covered by the visible frame: keyboard plus any system bars.
        // Example: a root height of 2000 and a visible frame from 60 to 1160 gives 2000 - 1100 =
        // 900.
        int heightDiff = this.activityRootView.getRootView().getHeight() - (r.bottom - r.top);

        // Check the different between root view height and visible frame height.
        // If it exceeds a quarter of the root view height then we consider the keyboard shown.
        if (!this.isSoftKeyboardOpened && heightDiff > this.activityRootView.getRootView().getHeight() / 4) {// if more than 1/4 of the screen, its probably a keyboard...
            this.isSoftKeyboardOpened = true;

            // keyboard probably just became visible
            if (activityRootView.getContext() instanceof Activity) {
                // Outside fullscreen the status bar sits in the gap, so it is subtracted: with a
                // status bar of 60, the 900 above is reported as 840.
                if (!isFullScreen((Activity) this.activityRootView.getContext())) {
                    // Not fullscreen: the status bar is part of the height difference
                    notifyOnSoftKeyboardOpened(heightDiff - statusBarHeight);
                } else {
                    notifyOnSoftKeyboardOpened(heightDiff);
                }
            } else {
                notifyOnSoftKeyboardOpened(heightDiff);
            }
        } else if (this.isSoftKeyboardOpened && heightDiff < this.activityRootView.getRootView().getHeight() / 4) {// if less than 1/4 of the screen, the keyboard is probably closed
            this.isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * Overrides the stored state without notifying anyone; the next layout pass compares against
     * this value.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }


    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    /**
     * Listeners are called in the order added; null entries are skipped when notifying.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Adds a listener that slides every child of layout's parent up by layout's top offset while
     * the keyboard is open, and back to 0 when it closes. Only layout is read here.
     */
    public void addSoftKeyboardStateListener(Context context, LinearLayout layout, RelativeLayout rl_title, Button btn) {
        addSoftKeyboardStateListener(new SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Read when the keyboard opens: with a top of 300, each sibling moves to
                // translationY -300, putting layout's top at the parent's top edge.
                int top = layout.getTop();
                ViewGroup viewGroup = (ViewGroup) layout.getParent();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    childAt.animate()
                            .translationY(-top)
                            .setDuration(DURATION)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Resets every sibling, not just layout, to undo the shift applied on opening.
                ViewGroup viewGroup = (ViewGroup) layout.getParent();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    childAt.animate()
                            .translationY(0)
                            .setDuration(DURATION)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();
                }
            }
        });
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        this.listeners.remove(listener);
    }

    // Internal methods

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        // Stored before the loop, so a listener calling getLastSoftKeyboardHeightInPx already sees
        // the new height.
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        // The loop walks the list directly, so a callback must not add or remove listeners during
        // notification without risking ConcurrentModificationException.
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * End scale of zoomIn and start scale of zoomOut, so the two form an exact pair.
     */
    private static final float SCALE = 0.8F;

    /**
     * Pivot at the bottom centre keeps the bottom edge in place while the view shrinks to 80% and
     * moves up by dist, all in one 200 ms set.
     */
    public static void zoomIn(View view, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet outAnimatorSet = new AnimatorSet();
        ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -dist);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, SCALE);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, SCALE);
        outAnimatorSet.play(tranYAnimator).with(animatorScaleX).with(animatorScaleY);
        outAnimatorSet.setDuration(200);
        outAnimatorSet.start();
    }

    /**
     * A translationY of 0 means the view is not shifted, so nothing is animated. Otherwise it
     * returns from the current offset and from scale 0.8 to full size.
     */
    public static void zoomOut(View view) {
        if (view.getTranslationY() == 0)
            return;
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet inAnimatorSet = new AnimatorSet();
        ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", SCALE, 1.0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", SCALE, 1.0f);
        inAnimatorSet.play(tranYAnimator).with(animatorScaleX).with(animatorScaleY);
        inAnimatorSet.setDuration(200);
        inAnimatorSet.start();
    }

}

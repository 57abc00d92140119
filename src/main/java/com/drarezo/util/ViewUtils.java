/*
 * Enlarges a view's tap area with a TouchDelegate on its parent, and switches the window's
 * fullscreen flag.
 */
package com.drarezo.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Enlarges the touch area of a view by the given dp on each side (through its parent). */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        // The cast assumes the parent is a View; a detached view has no parent and nothing
        // happens.
        final View parent = (View) view.getParent();
        if (parent == null) return;
        // Posted so that the hit rect is read after layout, when the view's bounds are set.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.setEnabled(true);
            view.getHitRect(bounds);
            // Each side is converted with SizeUtils.dp2px; for example, top 10 at density 3
            // extends the area 30 px upward.
            bounds.top -= SizeUtils.dp2px(view.getContext(), top);
            bounds.bottom += SizeUtils.dp2px(view.getContext(), bottom);
            bounds.left -= SizeUtils.dp2px(view.getContext(), left);
            bounds.right += SizeUtils.dp2px(view.getContext(), right);
            // A parent holds one TouchDelegate, so calling this for a sibling in the same parent
            // replaces the earlier one.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

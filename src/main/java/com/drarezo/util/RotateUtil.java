/*
 * Animates a view's rotation in degrees with ObjectAnimator, for 300 ms by default.
 */
package com.drarezo.util;

import android.animation.ObjectAnimator;
import android.view.View;

public final class RotateUtil {
    private RotateUtil() {
    }

    public static void rotate(View view, float from, float to) {
        rotate(view, from, to, 300);
    }

    public static void rotate(View view, float from, float to, long duration) {
        if (view == null) return;
        // Starts at from even if the view currently shows another angle, so the view jumps first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(duration);
        animator.start();
    }
}

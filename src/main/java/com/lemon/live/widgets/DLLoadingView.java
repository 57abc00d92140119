/*
 * A ProgressBar whose turning is a view animation that start installs and stop removes.
 */
package com.lemon.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

/**
 * The loading dialog's spinner: start() turns it, stop() halts it.
 */
public class DLLoadingView extends ProgressBar {

    public DLLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The pivots at 0.5 of its own size make it turn about its centre: one linear turn per
        // 1000 ms, repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stop() {
        // Removes the endless rotation, which would otherwise keep running.
        clearAnimation();
    }
}

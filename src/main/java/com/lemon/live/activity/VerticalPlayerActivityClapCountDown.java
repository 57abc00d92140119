/*
 * Runs the clap countdown on the portrait player. Each tick reads and decrements the shared
 * activity.time, then reschedules itself through mIvClap.
 */
package com.lemon.live.activity;

import android.view.View;

/**
 * Countdown tick that reposts itself every second; it stops once activity.time falls below zero,
 * so the text shows time down to 0s.
 */
class VerticalPlayerActivityClapCountDown implements Runnable {

    private final VerticalPlayerActivity activity;

    VerticalPlayerActivityClapCountDown(VerticalPlayerActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        activity.mTvClapCountDown.setText(activity.time + "s");
        // The current value is shown before decrementing; time 3 shows 3s, 2s, 1s, 0s over four
        // ticks.
        activity.time--;
        if (activity.time < 0) {
            // When the countdown expires, handDown is called, the countdown label is hidden and
            // the clap button is shown again, unselected.
            activity.handDown();
            activity.mTvClapCountDown.setVisibility(View.GONE);
            activity.mIvClap.setSelected(false);
            activity.mIvClap.setVisibility(View.VISIBLE);
        } else {
            // Posting on mIvClap ties the next tick to that view's message queue.
            activity.mIvClap.postDelayed(this, 1000);
        }
    }
}

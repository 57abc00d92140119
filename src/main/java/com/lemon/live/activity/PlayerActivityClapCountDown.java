/*
 * Runs the clap countdown on the clap icon's handler, reading and decrementing the activity's
 * shared time field on each tick until it drops below zero.
 */
package com.lemon.live.activity;

import android.view.View;

/**
 * Clap countdown that re-posts itself once a second; it shows the current value and then
 * decrements it.
 */
class PlayerActivityClapCountDown implements Runnable
{
    final PlayerActivity activity;

    PlayerActivityClapCountDown(PlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public void run()
    {
        activity.mTvClapCountDown.setText(activity.time + "s");
        // time belongs to the activity, so whoever starts the countdown must set it first. A value
        // that is already negative, such as -1, shows "-1s" once and ends at once.
        activity.time--;
        // With time at 3 the texts shown are 3s, 2s, 1s, 0s, and then the clap state resets.
        if (activity.time < 0)
        {
            activity.handDown();
            activity.mTvClapCountDown.setVisibility(View.GONE);
            activity.mIvClap.setSelected(false);
            activity.mIvClap.setVisibility(View.VISIBLE);
        }
        else activity.mIvClap.postDelayed(this, 1000);
    }
}

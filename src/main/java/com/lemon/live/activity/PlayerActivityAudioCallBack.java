/*
 * Handles the local microphone opening and closing for the player screen. Each event updates the
 * audio bit of the activity's shared inviteMediaType mask on the callback's own thread. It then
 * posts the matching icon and end-connection button changes to the UI thread, and closing also
 * calls handDown.
 */
package com.lemon.live.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

import com.lemon.live.live.LiveAudioCallBack;

/**
 * Audio callback for the player screen; SDK events may arrive off the UI thread, so view changes
 * are posted with runOnUiThread.
 */
class PlayerActivityAudioCallBack extends LiveAudioCallBack
{
    /**
     * This is the activity whose fields (inviteMediaType, self, the icons) the callback reads and
     * writes directly.
     */
    final PlayerActivity activity;

    PlayerActivityAudioCallBack(PlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public Context onGetContext()
    {
        // The activity itself is the Context handed to the SDK.
        return activity;
    }

    @Override
    public void onAudioMicOpened()
    {
        Log.d("PlayerActivity", "onAudioMicOpened() called");
        // Bit 1 of inviteMediaType marks audio as open; bit 2 is used for video, so the two are
        // set and cleared independently.
        activity.inviteMediaType |= 1;
        activity.runOnUiThread(() -> {
            // The audio icon is shown only when video is not open.
            if (!activity.self.IsVideoOpen()) activity.ivConnectAudio.setVisibility(View.VISIBLE);
            // The end-connection button is shown only in portrait; in other orientations its
            // visibility is left unchanged.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) activity.mIvEndConnect.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onAudioMicClosed()
    {
        Log.d("PlayerActivity", "onAudioMicClosed() called");
        // Clears only the audio bit, leaving the video bit (2) as it was.
        activity.inviteMediaType &= ~1;
        activity.runOnUiThread(() -> {
            activity.mIvEndConnect.setVisibility(View.GONE);
            activity.ivConnectAudio.setVisibility(View.GONE);
            // handDown runs after both views are hidden, in the same UI-thread task.
            activity.handDown();
        });
    }
}

/*
 * Handles the local microphone opening and closing during a co-host connection on the portrait
 * player. Each callback first updates activity.inviteMediaType and then posts its view changes to
 * the UI thread. Opening shows the audio icon and the end-connect button. Closing hides both and
 * calls handDown. onGetContext gives the SDK the activity as its Context.
 */
package com.lemon.live.activity;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;

import com.lemon.live.R;
import com.lemon.live.live.LiveAudioCallBack;
import com.lemon.live.utils.Utils;

/**
 * Audio callbacks for the player screen; bit 1 of activity.inviteMediaType tracks the open
 * microphone, bit 2 (set elsewhere) the camera.
 */
class VerticalPlayerActivityAudioCallBack extends LiveAudioCallBack {
    private final VerticalPlayerActivity activity;

    VerticalPlayerActivityAudioCallBack(VerticalPlayerActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public Context onGetContext() {
        return activity;
    }

    @Override
    public void onAudioMicOpened() {
        Log.d("PlayerActivity", "onAudioMicOpened() called");
        // Set the audio bit before posting to the UI thread, so the flag is already current when
        // the callback returns.
        activity.inviteMediaType = activity.inviteMediaType | 1;
        activity.runOnUiThread(() -> {
            // With video open the local video view stands in for the audio icon, so the icon is
            // shown only for audio-only connections.
            if (!activity.self.IsVideoOpen()) {
                activity.ivConnectAudio.setVisibility(View.VISIBLE);
            }
            activity.mIvEndConnect.setVisibility(View.VISIBLE);

            // The cast requires mIvEndConnect's parent to be a ConstraintLayout; any other parent
            // makes it throw ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.mIvEndConnect.getLayoutParams();
            layoutParams.topMargin = Utils.Dp2Px(activity,10f);
            // Anchor the end-connect button under the audio icon; the camera callback re-anchors
            // it under the local video view.
            layoutParams.topToBottom = R.id.ivConnectAudio;
            activity.mIvEndConnect.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void onAudioMicClosed() {
        Log.d("PlayerActivity", "onAudioMicClosed() called");
        // Clearing only bit 1 keeps any video bit intact.
        activity.inviteMediaType = activity.inviteMediaType & ~1;
        activity.runOnUiThread(() -> {
            // The audio icon is hidden whether or not video is open.
            activity.ivConnectAudio.setVisibility(View.GONE);
            activity.mIvEndConnect.setVisibility(View.GONE);
            // handDown is called on the UI thread together with the view changes, the same way the
            // camera-close callback and the end of the clap countdown call it.
            activity.handDown();
        });
    }
}

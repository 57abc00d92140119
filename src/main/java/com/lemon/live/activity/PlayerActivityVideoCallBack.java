/*
 * Routes remote video streams for the player screen. onVideoJoin chooses which ids the SDK
 * displays, and onVideoDataRender must apply the same id tests to every frame. onVideoLeave undoes
 * the choice made at join, putting the host back when the fixed-id source goes. The camera
 * callbacks track the local camera through bit 2 of inviteMediaType, the end-connection button and
 * the local preview.
 */
package com.lemon.live.activity;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

import com.gensee.media.IVideoIndication;
import com.gensee.routine.UserInfo;
import com.lemon.live.live.LiveVideoCallBack;

/**
 * Routes video streams: the host and one fixed id go to the main view, the local user is skipped,
 * and anyone else goes to the secondary view.
 */
class PlayerActivityVideoCallBack extends LiveVideoCallBack
{
    /**
     * Shared with the other callbacks; hostId, selfId, self and inviteMediaType on it are read and
     * written from here.
     */
    final PlayerActivity activity;

    PlayerActivityVideoCallBack(PlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public void onVideoJoin(UserInfo user)
    {
        Log.d("PlayerActivity", "onVideoJoin() called with: info = [" + user + "]");

        // A null user is ignored.
        if (user != null)
        {
            if (user.isHost())
            {
                // hostId is stored so that later frames and leave events can be matched to the
                // main view.
                activity.hostId = user.getId();
                // Later frames carrying this id are matched against hostId in onVideoDataRender
                // and drawn in the main view.
                activity.rtSdk.displayVideo(activity.hostId, null);
            }
            else if (user.getId() == activity.self.getId() || user.getId() == 9151314442816847872L)
            {
                // this special video source takes the host's place in the main view
                if (user.getId() == 9151314442816847872L)
                {
                    // The host is undisplayed first, so only the fixed-id source fills the main
                    // view while it is present.
                    activity.rtSdk.unDisplayVideo(activity.hostId, null);
                    activity.rtSdk.displayVideo(9151314442816847872L, null);
                    // The same render mode is set again when this source leaves, so the main view
                    // keeps one mode either way.
                    activity.mGSVideoView.setRenderMode(IVideoIndication.RenderMode.RM_ADPT_XY);
                }
            }
            else
            {
                // Any other participant is shown in the secondary view; only one such view exists,
                // so a later joiner renders into the same view.
                activity.rtSdk.displayVideo(user.getId(), null);
                activity.runOnUiThread(() -> activity.mOtherVideoView.setVisibility(View.VISIBLE));
            }
        }
    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int width2, float rate, byte[] data)
    {
        // Frames are dispatched by id and must match the same routing used in onVideoJoin.
        if (userId == activity.hostId) activity.mGSVideoView.onReceiveFrame(data, width, height);
        else
        {
            // selfId holds the same value as self.getId(), which onVideoJoin uses; both are set
            // together on a successful room join.
            if (userId == activity.selfId || userId == 9151314442816847872L)
            {
                // Frames for the user's own id are dropped here; the local preview is rendered
                // through setLocalVideoView.
                if (userId == 9151314442816847872L)
                    activity.mGSVideoView.onReceiveFrame(data, width, height);
            }
            else activity.mOtherVideoView.onReceiveFrame(data, width, height);
        }

    }

    @Override
    public void onVideoLeave(long userId)
    {
        if (userId == activity.hostId)
        {
            // The host stream is dropped from display even if the fixed-id source currently
            // occupies the main view.
            activity.rtSdk.unDisplayVideo(activity.hostId, null);
            // 0 means no host video, and onVideoLeave checks for it before restoring the host.
            activity.hostId = 0;
        }
        else if (userId == activity.self.getId() || userId == 9151314442816847872L)
        {
            if (userId == 9151314442816847872L)
            {
                activity.rtSdk.unDisplayVideo(9151314442816847872L, null);
                // When the fixed-id source leaves, the host is shown again in the main view, if
                // one is still present.
                if (activity.hostId != 0) activity.rtSdk.displayVideo(activity.hostId, null);
                activity.mGSVideoView.setRenderMode(IVideoIndication.RenderMode.RM_ADPT_XY);
            }
        }
        else
        {
            // Any leaving id that is neither host, self nor the fixed id hides the secondary view.
            activity.rtSdk.unDisplayVideo(userId, null);
            activity.runOnUiThread(() -> activity.mOtherVideoView.setVisibility(View.GONE));
        }

    }

    @Override
    public void onVideoJoinConfirm(boolean b)
    {
        // Only logged; no state depends on the confirmation.
        Log.d("PlayerActivity", "onVideoJoinConfirm() called with: b = [" + b + "]");
    }

    @Override
    public void onVideoCameraOpened()
    {
        Log.d("PlayerActivity", "onVideoCameraOpened() called");
        activity.runOnUiThread(() -> {
            // As in the audio callback, the end-connection button appears only in portrait.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) activity.mIvEndConnect.setVisibility(View.VISIBLE);
            activity.mLocalVideoView.setVisibility(View.VISIBLE);
        });
        // Bit 2 of inviteMediaType marks video as open.
        activity.inviteMediaType |= 2;
    }

    @Override
    public void onVideoCameraAvailiable(boolean b)
    {
        Log.d("PlayerActivity", "onVideoCameraAvailiable() called with: b = [" + b + "]");
    }

    @Override
    public void onVideoCameraClosed()
    {
        activity.runOnUiThread(() -> {
            activity.mIvEndConnect.setVisibility(View.GONE);
            activity.mLocalVideoView.setVisibility(View.GONE);
            // handDown runs on the UI thread after the preview is hidden, while the mask bit below
            // is cleared on the callback's thread.
            activity.handDown();
        });
        // Clears only the video bit, leaving the audio bit as it was.
        activity.inviteMediaType &= ~2;
        Log.d("PlayerActivity", "onVideoCameraClosed() called");
    }
}

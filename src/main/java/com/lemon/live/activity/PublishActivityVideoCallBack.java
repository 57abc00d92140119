/*
 * Routes SDK video events for the publish screen. Joins and activations call displayVideo or
 * unDisplayVideo on rtSdk. Remote joins and leaves switch gsVideoView on or off on the UI thread.
 * Each rendered frame goes to gsVideoView unless it belongs to the local user. activity.activeId
 * is the shared state: it holds the user whose video is currently active and is swapped whenever
 * another user activates.
 */
package com.lemon.live.activity;

import android.util.Log;
import android.view.View;

import com.gensee.media.IVideoIndication;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.lemon.live.live.LiveVideoCallBack;

/**
 * Video callback: it shows the other party's video and never renders the local user's own frames.
 */
class PublishActivityVideoCallBack extends LiveVideoCallBack {
    final PublishActivity activity;

    PublishActivityVideoCallBack(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoCameraOpened() {
        // The local stream is made active only after the camera opens; self must already be set by
        // the room join.
        activity.rtSdk.videoActive(activity.self.getId(), true, null);
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (null == userInfo) {
            return;
        }

        Log.d("PublishActivity", "onVideoJoin: IsVideoOpen = " + userInfo.IsVideoOpen());

        final long id = userInfo.getId();
        activity.rtSdk.displayVideo(id, null);
        // The view is shown only for remote users, but displayVideo runs for every user.
        if (id != activity.self.getId()) {
            // 自己的视频自己不接收
            activity.runOnUiThread(() -> {
                activity.gsVideoView.setVisibility(View.VISIBLE);
                activity.gsVideoView.setRenderMode(IVideoIndication.RenderMode.RM_ADPT_XY);
                // The user list is refreshed inside the same UI post, so it updates together with
                // the video view.
                activity.mUserFragment.refreshUserList();
            });
        }
    }

    @Override
    public void onVideoLeave(long userId) {
        activity.rtSdk.unDisplayVideo(userId, null);
        // Leave compares against UserManager's own user info and never reads activity.self.
        if (userId != UserManager.getIns().getMyUserInfo().getId()) {
            activity.runOnUiThread(() -> {
                activity.gsVideoView.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void onVideoActived(UserInfo userInfo, boolean bAct) {
        if (null == userInfo) {
            return;
        }
        final long id = userInfo.getId();
        if (bAct) {
            // An activeId of 0 means no video is active, so there is nothing to undisplay.
            if (activity.activeId != 0) {
                activity.rtSdk.unDisplayVideo(activity.activeId, null);
            }
            // Example: with activeId 5 and user 7 activating, 5 is undisplayed, activeId becomes
            // 7, and 7 is displayed.
            activity.activeId = id;
            activity.rtSdk.displayVideo(id, null);
        } else {
            // Deactivation sets activeId to 0 whichever user is reported, so the next activation
            // undisplays nothing.
            activity.activeId = 0;
            activity.rtSdk.unDisplayVideo(id, null);
        }
    }

    @Override
    public void onVideoDataRender(long nativeId, int width, int height, int type, float angle, byte[] frame) {
        // 自己不显示自己的视频
        if (nativeId != UserManager.getIns().getMyUserInfo().getId()) {
            // Frames are handed to the view directly, without a runOnUiThread post.
            activity.gsVideoView.onReceiveFrame(frame, width, height);
        }
    }
}

/*
 * Passes the SDK's video events to VerticalPublishActivity. Joining and activated videos are
 * displayed through rtSdk, and remote frames are drawn into gsVideoView. View visibility and the
 * user list are updated on the UI thread. The class uses the activity's self, activeId and
 * gsVideoView, and onVideoJoin and onVideoCameraOpened both call self.getId(), so they must run
 * only after a successful onRoomJoin has stored self.
 */
package com.lemon.live.activity;

import android.util.Log;
import android.view.View;

import com.gensee.media.IVideoIndication;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.lemon.live.live.LiveVideoCallBack;

class VerticalPublishActivityVideoCallBack extends LiveVideoCallBack {
    final VerticalPublishActivity activity;

    VerticalPublishActivityVideoCallBack(VerticalPublishActivity activity) {
        this.activity = activity;
    }

    public void onVideoJoin(final UserInfo userInfo) {
        if (userInfo != null) {
            Log.d("PublishActivity", "onVideoJoin: IsVideoOpen = " + userInfo.IsVideoOpen());
            long videoID = userInfo.getId();
            // Every joining video is subscribed, but the view is shown only for other users, never
            // for this user's own camera.
            this.activity.rtSdk.displayVideo(videoID, null);
            if (videoID != this.activity.self.getId()) {
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        VerticalPublishActivityVideoCallBack.this.activity.gsVideoView.setVisibility(View.VISIBLE);
                        VerticalPublishActivityVideoCallBack.this.activity.gsVideoView.setRenderMode(IVideoIndication.RenderMode.RM_FILL_CENTER_CROP);
                        // The user list is refreshed only when a remote video appears, not when
                        // one leaves.
                        VerticalPublishActivityVideoCallBack.this.activity.refreshUserList();
                    }
                });
            }
        }
    }

    /**
     * A leaving video is always undisplayed, and the single gsVideoView is hidden whenever any
     * remote video leaves.
     */
    public void onVideoLeave(long videoID) {
        this.activity.rtSdk.unDisplayVideo(videoID, null);
        if (videoID != UserManager.getIns().getMyUserInfo().getId()) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    VerticalPublishActivityVideoCallBack.this.activity.gsVideoView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Only one active video is shown at a time; activeId 0 means none, and the previous one is
     * undisplayed before switching.
     */
    public void onVideoActived(UserInfo userInfo, boolean open) {
        if (userInfo != null) {
            long id = userInfo.getId();
            if (open) {
                // Example: with activeId 5, opening id 7 undisplays 5, stores 7 and displays 7;
                // closing 7 later undisplays 7 and sets activeId back to 0.
                if (this.activity.activeId != 0) {
                    this.activity.rtSdk.unDisplayVideo(this.activity.activeId, null);
                }
                this.activity.activeId = id;
                this.activity.rtSdk.displayVideo(id, null);
                return;
            }
            // activeId is cleared before undisplaying, so later opens skip the redundant
            // unDisplayVideo call.
            this.activity.activeId = 0;
            this.activity.rtSdk.unDisplayVideo(id, null);
        }
    }

    /**
     * Once the local camera is ready, this user's own video is made the active one.
     */
    public void onVideoCameraOpened() {
        this.activity.rtSdk.videoActive(this.activity.self.getId(), true, null);
    }

    /**
     * Frames arrive as RGB bytes with their width and height; dataSize and angle are not used for
     * drawing.
     */
    public void onVideoDataRender(long videoID, int width, int height, int dataSize, float angle, byte[] rgbData) {
        // Frames from this user's own video are not drawn into gsVideoView, which shows only the
        // remote stream.
        if (videoID != UserManager.getIns().getMyUserInfo().getId()) {
            this.activity.gsVideoView.onReceiveFrame(rgbData, width, height);
        }
    }
}

/*
 * Routes video events for the portrait player among three views. onVideoJoin records the host's id
 * in activity.hostId and displays it. It also displays other remote users for mOtherVideoView and
 * lets the special source replace the host picture. onVideoLeave undoes each of these cases and
 * brings the host back when the special source leaves. onVideoDataRender sorts each frame by user
 * id into mGSVideoView or mOtherVideoView and drops the local user's own frames. Camera open and
 * close switch the local preview and the end-connect button on or off, and set or clear bit 2 of
 * inviteMediaType.
 */
package com.lemon.live.activity;

import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;

import com.gensee.routine.UserInfo;
import com.lemon.live.R;
import com.lemon.live.live.LiveVideoCallBack;
import com.lemon.live.utils.Utils;

/**
 * Video callbacks: host frames and the special source go to mGSVideoView, other joined users to
 * mOtherVideoView, and bit 2 of inviteMediaType tracks the own camera.
 */
class VerticalPlayerActivityVideoCallBack extends LiveVideoCallBack {

    private final VerticalPlayerActivity activity;

    VerticalPlayerActivityVideoCallBack(VerticalPlayerActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onVideoJoin(UserInfo info) {

        Log.d("PlayerActivity", "onVideoJoin() called with: info = [" + info + "]");
        // 刚进入聊天页面时候显示主持人
        if (info != null) {
            if (info.isHost()) {
                // hostId is remembered so frames and leave events can be routed to the main view.
                activity.hostId = info.getId();
                // Only displayVideo is called for the host; mGSVideoView's visibility is not
                // changed here, unlike mOtherVideoView for other users.
                activity.rtSdk.displayVideo(activity.hostId, null);
            } else {
                // 只展示连麦中的人(仅限示例, app根据自己的业务逻辑自行 displayVideo)
                // 9151314442816847872L 为特殊的视频源 id, 显示时替换主持人画面
                if (info.getId() != activity.self.getId() && info.getId() != 9151314442816847872L) {
                    activity.rtSdk.displayVideo(info.getId(), null);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.ivConnectAudio.setVisibility(View.GONE);
                            activity.mOtherVideoView.setVisibility(View.VISIBLE);

                        }
                    });
                } else {
                    if(info.getId() == 9151314442816847872L){
                        // The special source takes the host's place, so the host is undisplayed
                        // first and restored in onVideoLeave.
                        activity.rtSdk.unDisplayVideo(activity.hostId,null);
                        activity.rtSdk.displayVideo(9151314442816847872L,null);
                    }
                }
            }
        }
    }

    @Override
    public void onVideoDataRender(long user, int width, int height, int frameFormat, float displayRatio, byte[] data) {
        // Example: a frame whose user equals hostId goes to mGSVideoView, a frame from selfId is
        // dropped, a frame from the special source also goes to mGSVideoView, and any other id
        // goes to mOtherVideoView.
        if (user == activity.hostId) {
            activity.mGSVideoView.onReceiveFrame(data, width, height);
        } else if (user == activity.selfId || user == 9151314442816847872L) {
            if (user == 9151314442816847872L)
                activity.mGSVideoView.onReceiveFrame(data, width, height);
        } else {
            // Any other user falls into the single other-user view, so only one connected guest
            // can be shown at a time.
            activity.mOtherVideoView.onReceiveFrame(data, width, height);
        }
    }

    @Override
    public void onVideoJoinConfirm(boolean b) {
        // This callback and onVideoCameraAvailiable only log; their flag is not acted on.
        Log.d("PlayerActivity", "onVideoJoinConfirm() called with: b = [" + b + "]");
    }


    @Override
    public void onVideoCameraOpened() {
        Log.d("PlayerActivity", "onVideoCameraOpened() called");
        activity.runOnUiThread(() -> {
            activity.ivConnectAudio.setVisibility(View.GONE);
            activity.mIvEndConnect.setVisibility(View.VISIBLE);
            activity.mLocalVideoView.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.mIvEndConnect.getLayoutParams();
            layoutParams.topMargin = Utils.Dp2Px(activity,10f);
            // topToBottom now points at localVideoView while the audio callback points it at
            // ivConnectAudio, so whichever of the two opened last decides where the button sits.
            layoutParams.topToBottom = R.id.localVideoView;
            activity.mIvEndConnect.setLayoutParams(layoutParams);

        });

        // Set after posting the UI work, so the flag may update before the views change.
        activity.inviteMediaType = activity.inviteMediaType | 2;
    }

    @Override
    public void onVideoCameraAvailiable(boolean b) {
        Log.d("PlayerActivity", "onVideoCameraAvailiable() called with: b = [" + b + "]");

    }

    @Override
    public void onVideoLeave(long l) {
        // 只管理连麦中的人(仅限示例, app根据自己的业务逻辑自行管理)
        if (l == activity.hostId) {
            // 主持人离开去掉
            activity.rtSdk.unDisplayVideo(activity.hostId, null);
            // 0 marks "no host", which onVideoLeave checks before restoring the host picture.
            activity.hostId = 0;

        } else {
            // Leaves from the local user are ignored; the special source is handled in the else
            // branch.
            if (l != activity.self.getId() && l != 9151314442816847872L) {
                // 上报的离开id是对应的连麦学生 则去掉对应的连麦学生显示
                activity.rtSdk.unDisplayVideo(l, null);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.ivConnectAudio.setVisibility(View.GONE);
                        // Any remote user leaving hides mOtherVideoView, since that view shows
                        // only one guest.
                        activity.mOtherVideoView.setVisibility(View.GONE);
                    }
                });
            }else {
                if(l == 9151314442816847872L){
                    // 特殊视频源离开 则去掉其显示并恢复主持人画面
                    activity.rtSdk.unDisplayVideo(9151314442816847872L,null);
                    // Restore the host only if the host has not left in the meantime.
                    if(activity.hostId != 0)
                        activity.rtSdk.displayVideo(activity.hostId,null);
                }
            }
        }
    }

    @Override
    public void onVideoCameraClosed() {
        activity.runOnUiThread(() -> {
            activity.ivConnectAudio.setVisibility(View.GONE);
            activity.mIvEndConnect.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps localVideoView's space in the layout while it is
            // hidden.
            activity.mLocalVideoView.setVisibility(View.INVISIBLE);
            activity.handDown();
        });
        // Clearing only bit 2 keeps the audio bit intact.
        activity.inviteMediaType = activity.inviteMediaType & ~2;
        Log.d("PlayerActivity", "onVideoCameraClosed() called");
    }
}

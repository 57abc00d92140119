/*
 * Carries the publishing screen from SDK init to a joined room and back out. onInit registers the
 * callbacks, medal praise and createDefBlackBorad, then joins, and onJoin retries a failed join by
 * releasing and re-initialising with the saved rtParam. onRoomJoin either stores self and queues
 * the dismiss, open-live and user-name tasks, or releases the screen. onRoomLeave clears rtParam
 * so no retry follows, and always releases.
 */
package com.lemon.live.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gensee.entity.ChatMsg;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.lemon.live.live.LiveRoomCallBack;

/**
 * Room callback for the publishing screen: it registers media and chat callbacks, joins the room,
 * keeps the online count and releases the activity on any failure or leave.
 */
class PublishActivityRoomCallBack extends LiveRoomCallBack {
    final PublishActivity activity;

    PublishActivityRoomCallBack(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(boolean success) {
        GenseeLog.d("PublishActivity", "OnInit = " + success);
        // Media, chat and praise callbacks are set before join so that events sent right after
        // joining are not missed.
        if (success) {
            activity.rtSdk.setVideoCallBack(activity.videoCallBack);
            activity.rtSdk.setAudioCallback(activity.audioCallBack);
            activity.rtSdk.setChatCallback(activity.chatCallBack);
            activity.rtSdk.initMedalPraise(activity.praiseCallback, -2, -1);
            activity.rtSdk.createDefBlackBorad(false);
            //加入会议
            activity.rtSdk.join((bSuccess, errcode, desc) -> {
                GenseeLog.i("join ret = " + bSuccess);
                // The join result can arrive off the UI thread, so the Toast and release are
                // posted to the UI thread.
                activity.runOnUiThread(() -> {
                    if (!bSuccess) {
                        Toast.makeText(activity.getApplicationContext(), "加入失败", Toast.LENGTH_LONG).show();
                        activity.release();
                    }
                });
            });
        }
    }

    @Override
    public void onRoomJoin(int res, UserInfo userInfo, boolean isSupportHD) {
        GenseeLog.d("PublishActivity", "onRoomJoin = " + res + " self " + userInfo);
        switch (res) {
            case 0:
                // self must be set before the open-live task runs, since the audio and video
                // status calls return early while it is null.
                activity.self = userInfo;
                activity.runOnUiThread(new PublishActivityDismissLoadingTask(this));
                // Even with a delay of 0 this runs on a later main-loop pass, after the
                // runOnUiThread task queued just before it.
                new Handler(Looper.getMainLooper()).postDelayed(new PublishActivityOpenLiveTask(this), 0);
                activity.runOnUiThread(new PublishActivityShowUserNameTask(this));
                break;
            case -1:
                activity.toast("加入参数错误");
                break;

            case 2:
                activity.toast("直播间（课堂）被锁定");
                break;

            case 3:
                //组织者
                activity.toast("组织者已经加入（老师已经加入）");
                break;

            case 4:
                activity.toast("人数已满");
                break;

            case 5:
                activity.toast("音频编码不匹配");
                break;
        }

        // Every nonzero result releases the activity, including codes with no case of their own,
        // which show no toast.
        if (res != 0) {
            activity.release();
        }
    }

    @Override
    public void onRoomLeave(int res) {
        GenseeLog.d("PublishActivity", "onRoomLeave = " + res);
        // Clearing rtParam stops onJoin from re-initialising the SDK after the room has been left.
        activity.rtParam = null;
        // The count restarts at zero. release below closes the screen on every leave code, with a
        // toast only for codes 1 and 2.
        activity.mUserCount = 0;
        switch (res) {
            case 1:
                activity.toast("被踢出直播（课堂）");
                break;

            case 2:
                activity.toast("超时，直播(课堂已过期)");
                break;
        }

        activity.release();
    }

    @Override
    public void onRoomHanddown(long accountID) {

    }

    @Override
    public void onRoomHandup(long accountID, String name) {

    }

    @Override
    public void onRoomReconnecting() {
        activity.toast("正在重连中");
        // The count starts again from zero while reconnecting, and rejoin events build it back up.
        activity.mUserCount = 0;
    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
        if (userInfo != null) {
            GenseeLog.d("PublishActivity", "onRoomUserJoin " + userInfo);
            // Host joins are not counted and get no welcome message.
            if (!userInfo.isHost()) {//不显示老师欢迎
                activity.mUserCount++;
                activity.setOnLineUserCount();
                String content = String.format("欢迎 %s 进入直播间", userInfo.getName());

                final ChatMsg msg = new ChatMsg();
                // Same welcome message as the player screen builds; for a user named B it reads 欢迎
                // B 进入直播间.
                msg.setChatMsgType(2);
                msg.setRichText(content);
                msg.setContent(content);
                msg.setContentType("text");

                activity.runOnUiThread(() -> activity.mChatFragment.receiveMsg(msg));
            }
        }
    }

    @Override
    public void onRoomUserLeave(UserInfo userInfo) {
        if (userInfo != null) {
            // Only non-null users are counted, with no floor at zero, so a leave with no matching
            // join can push the count negative.
            activity.mUserCount--;
            activity.setOnLineUserCount();
        }
    }

    @Override
    public void onRoomUserUpdate(UserInfo userInfo) {
    }

    @Override
    public Context onGetContext() {
        // The activity is the Context the SDK receives.
        return activity;
    }

    @Override
    public void onJoin(boolean b) {
        if (!b) {
            // A failed join releases the SDK and then re-initialises it with the saved rtParam, as
            // long as the room has not been left.
            activity.rtSdk.release((bSuccess, errcode, desc) -> {
                // rtParam is checked when the release completes, so a room leave that happens in
                // between still prevents re-initialising.
                if (null != activity.rtParam) {
                    // Re-initialising passes through onInit again, which joins anew, so a join
                    // that keeps failing can repeat this cycle until the room is left.
                    activity.rtSdk.initWithParam("", activity.rtParam, activity.roomCallBack);
                }
            });
        }
    }

}

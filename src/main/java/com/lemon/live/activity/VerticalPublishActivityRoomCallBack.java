/*
 * Turns live-room SDK events into actions on the host's VerticalPublishActivity. onInit wires the
 * activity's video, audio, chat and praise callbacks, then joins the room. onRoomJoin either
 * starts audio, video and the live stream, or releases the activity. The leave, user and reconnect
 * events keep the activity's mUserCount and online label current. The class keeps no state of its
 * own: it reads and writes the activity's rtSdk, rtParam, self and mUserCount, and sends view work
 * to the main thread through runOnUiThread or a main-looper Handler.
 */
package com.lemon.live.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gensee.entity.ChatMsg;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.gensee.utils.GenseeLog;
import com.lemon.live.live.LiveRoomCallBack;

/**
 * Every callback reaches through activity, so the activity's rtSdk and its video, audio, chat and
 * praise callback fields must be set before the SDK calls onInit.
 */
class VerticalPublishActivityRoomCallBack extends LiveRoomCallBack {
    /**
     * The one activity whose SDK handle, state fields and views all of these callbacks read and
     * write.
     */
    final VerticalPublishActivity activity;

    VerticalPublishActivityRoomCallBack(VerticalPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks are registered only after a successful init, so they are in place before join can
     * deliver any events.
     */
    public void onInit(boolean ret) {
        GenseeLog.d("PublishActivity", "OnInit = " + ret);
        if (ret) {
            this.activity.rtSdk.setVideoCallBack(this.activity.videoCallBack);
            this.activity.rtSdk.setAudioCallback(this.activity.audioCallBack);
            this.activity.rtSdk.setChatCallback(this.activity.chatCallBack);
            this.activity.rtSdk.initMedalPraise(this.activity.praiseCallback, -2, -1);
            this.activity.rtSdk.createDefBlackBorad(false);
            // join reports its outcome through this lambda; only failure is handled, and on the UI
            // thread, because it shows a toast and releases the activity.
            this.activity.rtSdk.join((joinRet, id, desc) -> {
                GenseeLog.i("join ret = " + joinRet);
                VerticalPublishActivityRoomCallBack.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // A successful join needs no action here; room setup continues in
                        // onRoomJoin.
                        if (!joinRet) {
                            Toast.makeText(VerticalPublishActivityRoomCallBack.this.activity.getApplicationContext(), "加入失败", Toast.LENGTH_LONG).show();
                            VerticalPublishActivityRoomCallBack.this.activity.release();
                        }
                    }
                });
            });
        }
    }

    /**
     * Result 0 is the only success; every other code, including ones with no message, falls
     * through to release the activity.
     */
    public void onRoomJoin(int result, UserInfo self, boolean isUserBeanList) {
        GenseeLog.d("PublishActivity", "onRoomJoin = " + result + " self " + self);
        switch (result) {
            case -1:
                this.activity.toast("加入参数错误");
                break;
            case 0:
                // Stored before the posted work below, which reads self when setting audio and
                // video status.
                this.activity.self = self;
                // If onRoomJoin runs on the main thread, runOnUiThread runs dismissLoading and the
                // name update at once, before the posted start below; from any other thread all
                // three are queued and run in call order.
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        VerticalPublishActivityRoomCallBack.this.activity.dismissLoading();
                    }
                });
                // A zero delay still defers audio, video and live start to a later main-loop turn,
                // after the current callback returns.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        VerticalPublishActivityRoomCallBack.this.activity.setAudioStatus();
                        VerticalPublishActivityRoomCallBack.this.activity.setVideoStatus();
                        VerticalPublishActivityRoomCallBack.this.activity.openLive();
                    }
                }, 0);
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        VerticalPublishActivityRoomCallBack.this.activity.mTvUserName.setText(UserManager.getIns().getMyUserInfo().getName());
                    }
                });
                break;
            case 2:
                this.activity.toast("直播间（课堂）被锁定");
                break;
            case 3:
                this.activity.toast("组织者已经加入（老师已经加入）");
                break;
            case 4:
                this.activity.toast("人数已满");
                break;
            case 5:
                this.activity.toast("音频编码不匹配");
                break;
        }
        // Any non-zero result ends the session, even codes not listed in the switch.
        if (result != 0) {
            this.activity.release();
        }
    }

    /**
     * Every leave reason releases the activity; reasons 1 and 2 only add their own toast first,
     * and any other reason releases silently.
     */
    public void onRoomLeave(int reason) {
        GenseeLog.d("PublishActivity", "onRoomLeave = " + reason);
        // Clearing rtParam here stops onJoin from re-initialising with old parameters after the
        // room has been left.
        this.activity.mUserCount = 0;
        this.activity.rtParam = null;
        switch (reason) {
            case 1:
                this.activity.toast("被踢出直播（课堂）");
                break;
            case 2:
                this.activity.toast("超时，直播(课堂已过期)");
                break;
        }
        this.activity.release();
    }

    /**
     * Only non-host users are counted and welcomed, so the host never inflates the online count.
     */
    public void onRoomUserJoin(UserInfo userInfo) {
        if (userInfo != null) {
            GenseeLog.d("PublishActivity", "onRoomUserJoin " + userInfo);
            if (!userInfo.isHost()) {
                // The count and its label are updated directly on the calling thread; only the
                // welcome chat line is posted through runOnUiThread.
                this.activity.mUserCount++;
                this.activity.setOnLineUserCount();
                // Example: a user named Amy gives the welcome text with Amy in place of %s, and a
                // null name is formatted as the text null.
                String name = String.format("欢迎 %s 进入直播间", userInfo.getName());
                final ChatMsg msg = new ChatMsg();
                // A system-style chat message is built locally so the welcome line shows in the
                // same list as real chat.
                msg.setChatMsgType(2);
                msg.setRichText(name);
                msg.setContent(name);
                msg.setContentType("text");
                // msg is final so the posted Runnable can capture it and hand it to receiveMsg
                // later on the UI thread.
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        VerticalPublishActivityRoomCallBack.this.activity.receiveMsg(msg);
                    }
                });
            }
        }
    }

    /**
     * Returns the activity itself, so the context the SDK gets is tied to this screen rather than
     * to the application.
     */
    public Context onGetContext() {
        return this.activity;
    }

    /**
     * User updates, hand raises and hand downs are received but ignored on this screen.
     */
    public void onRoomUserUpdate(UserInfo userInfo) {
    }

    public void onRoomHandup(long userId, String content) {
    }

    public void onRoomHanddown(long userId) {
    }

    /**
     * Unlike join, every leaving user decrements the count, host included, so the count can drop
     * below the number of viewers.
     */
    public void onRoomUserLeave(UserInfo userInfo) {
        if (userInfo != null) {
            this.activity.mUserCount--;
            this.activity.setOnLineUserCount();
        }
    }

    /**
     * Only a failed join is acted on; a true ret does nothing here.
     */
    public void onJoin(boolean ret) {
        if (!ret) {
            // re-initialise the room with the last parameters once the old session is released
            this.activity.rtSdk.release((result, id, desc) -> {
                // rtParam is null once the room was left, which cancels the retry.
                if (VerticalPublishActivityRoomCallBack.this.activity.rtParam != null) {
                    // initWithParam gets the activity's roomCallBack, so when that field holds
                    // this instance a retry comes back through onInit and repeats the callback
                    // wiring and the join.
                    VerticalPublishActivityRoomCallBack.this.activity.rtSdk.initWithParam("", VerticalPublishActivityRoomCallBack.this.activity.rtParam, VerticalPublishActivityRoomCallBack.this.activity.roomCallBack);
                }
            });
        }
    }

    public void onRoomReconnecting() {
        this.activity.toast("正在重连中");
        // The count restarts from zero because users are expected to be reported again after
        // reconnecting.
        this.activity.mUserCount = 0;
    }
}

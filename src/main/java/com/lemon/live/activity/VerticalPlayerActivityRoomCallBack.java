/*
 * Handles room lifecycle events for the portrait player. A successful onInit registers the
 * activity's video, audio, chat and as callbacks and the local video view on rtSdk, then calls
 * joinLive. onRoomJoin stores self and selfId on success or releases on failure, and shows a
 * message for each known join code. onRoomLeave tears down according to the leave reason. The user
 * join, leave and reconnect callbacks maintain activity.mUserCount, which setOnLineUserCount
 * displays. Toasts are called directly from these callbacks, while dialog and view work is posted
 * with runOnUiThread.
 */
package com.lemon.live.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.gensee.entity.ChatMsg;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.lemon.live.live.LiveRoomCallBack;

/**
 * Room-level callbacks: SDK init, join result, leave reasons and the online user count.
 */
class VerticalPlayerActivityRoomCallBack extends LiveRoomCallBack {
    private final VerticalPlayerActivity activity;

    VerticalPlayerActivityRoomCallBack(VerticalPlayerActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public Context onGetContext() {
        return activity;
    }

    @Override
    public void onInit(boolean isSuccess) {
        // A failed init does nothing here: no callbacks are registered and joinLive is not called.
        if (isSuccess) {
            // Callbacks and the local view are registered before joinLive so no early event is
            // missed.
            activity.rtSdk.setVideoCallBack(activity.videoCallBack);
            activity.rtSdk.setAudioCallback(activity.audioCallBack);

            activity.rtSdk.setChatCallback(activity.chatCallBack);
            activity.rtSdk.setAsCallBack(activity.asCallBack);
            activity.rtSdk.setLocalVideoView(activity.mLocalVideoView);
            // 可以进行加入直播
            activity.joinLive();
        }
    }

    @Override
    public void onRoomJoin(int i, UserInfo info, boolean isSuccess) {
        GenseeLog.d("PlayerActivity", "onRoomJoin = " + i + " self " + info);
        // Any nonzero join code releases the SDK; self is set only on success.
        if (i != 0) {
            // 加入不成功释放sdk
            activity.release();
        } else {
            // The video and audio callbacks compare against self and selfId; neither is written
            // when the join fails.
            activity.self = info;
            activity.selfId = info.getId();
        }
        // Codes without a case here get no message.
        switch (i) {
            // Code 0 is the only success path, and its only UI work is dismissLoading, posted to
            // the UI thread.
            case 0:
                // 隐藏加载
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                    }
                });
                break;
            case -1:
                // 加入参数错误
                activity.toast("加入参数错误");
                break;
            case 2:
                // 直播间（课堂）被锁定
                activity.toast("直播间（课堂）被锁定");
                break;
            case 3:
                // 组织者已经加入（老师已经加入）
                activity.toast("组织者已经加入（老师已经加入）");
                break;
            case 4:
                // 人数已满
                activity.toast("人数已满");
                break;
            case 5:
                // 音频编码不匹配
                activity.toast("音频编码不匹配");
                break;
        }
    }

    @Override
    public void onRoomLeave(int i) {
        // Reset the count so a later rejoin starts counting from zero.
        activity.mUserCount = 0;
        switch (i) {
            // Kicked out: release happens only after the user confirms the dialog, so return
            // instead of releasing at once.
            case 1:
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("抱歉，您已被组织者踢出");
                        builder.setTitle("提示");

                        // The confirm handler calls activity.release, not the rtSdk.release plus
                        // finish of the shared path.
                        builder.setPositiveButton("我知道了", (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            activity.release();
                        });

                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // getButton is called after show because AlertDialog's buttons exist only
                        // once the dialog has been created; calling it earlier returns null.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextColor(Color.RED);
                    }
                });
                // Skip the shared release and finish below.
                return;
            case 2:
                // Code 2 shows its toast and then falls through to the shared release and finish.
                activity.toast("超时，直播(课堂已过期)");
                break;
            case 3:
                // 结束直播
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.endLive();
                    }
                });
                // endLive handles its own teardown, so return before the shared release.
                return;
        }
        // Codes 2 and any unlisted code release the SDK and close the screen at once.
        activity.rtSdk.release(null);
        // Unlike the join-failure path, which uses activity.release, this path calls rtSdk.release
        // and then finish itself.
        activity.finish();
    }

    @Override
    public void onRoomUserJoin(UserInfo user) {
        if (user != null) {
            // The host is not counted; the host's arrival triggers a follow-status refresh and the
            // name label.
            if (user.isHost()) {
                // getConcernStatus runs on the callback's thread; only the name-label update is
                // posted to the UI thread.
                activity.getConcernStatus();
                activity.runOnUiThread(() -> activity.mTvUserName.setText(user.getName()));
            } else {
                activity.mUserCount++;
                // mUserCount is changed on the callback's thread, and setOnLineUserCount runs
                // right after each change.
                activity.setOnLineUserCount();
                // The same formatted welcome line is used as both the rich text and the plain
                // content.
                String format = String.format("欢迎 %s 进入直播间", user.getName());
                ChatMsg msg = new ChatMsg();
                // Type 2 marks a local system welcome line rather than a user chat message.
                msg.setChatMsgType(2);
                msg.setRichText(format);
                msg.setContent(format);
                msg.setContentType("text");
                activity.runOnUiThread(() -> activity.receiveMsg(msg));
            }
            // Only non-null users are logged; a null user is ignored entirely, with no change to
            // the count.
            GenseeLog.d("PlayerActivity", "onRoomUserJoin " + user);
        }

    }

    @Override
    public void onRoomUserLeave(UserInfo user) {
        if (user != null) {

            // Hosts are decremented too although join never counts them, so the count can drift
            // below the real number.
            activity.mUserCount--;
            activity.setOnLineUserCount();
        }
    }

    /**
     * Only the count is reset here; self, the views and the callbacks are left as they are.
     */
    @Override
    public void onRoomReconnecting() {
        // Cleared on reconnect because users are reported again after rejoin.
        activity.mUserCount = 0;
    }
}

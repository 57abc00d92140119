/*
 * Drives the player screen through the room lifecycle. A successful SDK init registers the video,
 * audio, chat and as callbacks and the local view, then joins. The join result either stores the
 * user identity the video callback compares against, or releases the session. Leave codes pick
 * between the end, kick-out and direct-close paths, and user join and leave events keep
 * mUserCount, shown through setOnLineUserCount.
 */
package com.lemon.live.activity;

import android.content.Context;

import com.gensee.entity.ChatMsg;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.lemon.live.live.LiveRoomCallBack;

/**
 * Room lifecycle callback: it wires the other callbacks and handles join and leave results and the
 * online user count.
 */
class PlayerActivityRoomCallBack extends LiveRoomCallBack
{
    final PlayerActivity activity;

    PlayerActivityRoomCallBack(PlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public Context onGetContext()
    {
        return activity;
    }

    @Override
    public void onInit(boolean b)
    {
        // A failed init does nothing here, so the screen stays as it is with no join attempted.
        if (b)
        {
            // The media and chat callbacks are registered before joinLive so that no early events
            // are missed.
            activity.rtSdk.setVideoCallBack(activity.videoCallBack);
            activity.rtSdk.setAudioCallback(activity.audioCallBack);
            activity.rtSdk.setChatCallback(activity.chatCallBack);
            activity.rtSdk.setAsCallBack(activity.asCallBack);


            // The local preview view is also handed over before joining.
            activity.rtSdk.setLocalVideoView(activity.mLocalVideoView);
            activity.joinLive();
        }
    }

    @Override
    public void onRoomJoin(int code, UserInfo info, boolean isInBlacklist)
    {
        GenseeLog.d("PlayerActivity", "onRoomJoin = " + code + " self " + info);
        if (code == 0)
        {
            // self and selfId are set only on success; the video callbacks compare against them.
            activity.self = info;
            activity.selfId = info.getId();
        }
        else
        {
            // Any nonzero code releases the session; a toast below explains codes 2 to 5 and -1,
            // and other codes end silently.
            activity.release();
        }
        switch (code)
        {
            case 0:
                // On success only the loading indicator changes here, posted through
                // DismissLoadingTask; code 1 and unlisted codes reach release above with no
                // message.
                activity.runOnUiThread(new DismissLoadingTask(this));
                break;
            case 2:
                activity.toast("直播间（课堂）被锁定");
                break;
            case 3:
                activity.toast("组织者已经加入（老师已经加入）");
                break;
            case 4:
                activity.toast("人数已满");
                break;
            case 5:
                activity.toast("音频编码不匹配");
                break;
            case -1:
                activity.toast("加入参数错误");
                break;
        }
    }

    @Override
    public void onRoomLeave(int code)
    {
        // The count is reset because users are counted again from join events.
        activity.mUserCount = 0;
        switch (code)
        {
            case 3: //组织者结束直播
                activity.runOnUiThread(new EndLiveTask(this));
                break;
            case 2: //直播过期
                activity.toast("超时，直播(课堂已过期)");
                // Codes 2 and the default case release the SDK and close the screen directly; code
                // 3 defers to endLive, and code 1 defers to the kick-out dialog.
                activity.rtSdk.release(null);
                activity.finish();
                break;
            case 1:
                activity.runOnUiThread(new KickedOutTask(this));
                break;
            default:
                activity.rtSdk.release(null);
                activity.finish();
        }
    }

    @Override
    public void onRoomUserJoin(UserInfo info)
    {
        // Null users are ignored, so they don't change the count.
        if (info == null) return;

        if (info.isHost())
        {
            // getConcernStatus is called on the callback's thread; only the name change is posted
            // to the UI thread.
            activity.getConcernStatus();
            activity.runOnUiThread(() -> activity.mTvUserName.setText(info.getName()));
        }
        else
        {
            // Only non-host users are counted, and each one gets a welcome message in chat.
            activity.mUserCount++;
            // The display is refreshed right after each change, so it follows mUserCount.
            activity.setOnLineUserCount();
            String text = String.format("欢迎 %s 进入直播间", info.getName());
            ChatMsg join = new ChatMsg();
            // Chat message type 2 is used for this system-style welcome line.
            join.setChatMsgType(2);
            join.setRichText(text);
            join.setContent(text);
            join.setContentType("text");
            // The message is built off the UI thread and only handed to receiveMsg on it. For a
            // user named A, the text reads 欢迎 A 进入直播间.
            activity.runOnUiThread(() -> activity.receiveMsg(join));
        }
        GenseeLog.d("PlayerActivity", "onRoomUserJoin " + info);
    }

    @Override
    public void onRoomUserLeave(UserInfo info)
    {
        if (info != null)
        {
            // This decrements for any non-null user, including the host, even though the host was
            // never counted.
            activity.mUserCount--;
            // The shown value goes through setOnLineUserCount after every decrement, as after
            // every increment.
            activity.setOnLineUserCount();
        }
    }

    @Override
    public void onRoomReconnecting()
    {
        // The count is reset on reconnect because joins are announced again afterwards.
        activity.mUserCount = 0;
    }
}

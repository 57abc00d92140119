// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.callback;

import android.content.Context;

import com.gensee.routine.UserInfo;

public interface IRoomCallBack {
    Context onGetContext();

    void onInit(boolean success);

    void onJoin(boolean success);

    void onRoomJoin(int result, UserInfo self, boolean isSupportHD);

    void onRoomLeave(int reason);

    void onRoomReconnecting();

    void onRoomUserJoin(UserInfo user);

    void onRoomUserUpdate(UserInfo user);

    void onRoomUserLeave(UserInfo user);

    void onRoomHandup(long userId, String data);

    void onRoomHanddown(long userId);
}

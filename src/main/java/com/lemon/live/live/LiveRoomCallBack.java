/*
 * Adapter over the room callback interface. Every method is empty, except onGetContext, which
 * returns null, so a screen's subclass overrides only the room events it reacts to and the rest
 * are ignored.
 */
package com.lemon.live.live;

import android.content.Context;

import com.gensee.callback.IRoomCallBack;
import com.gensee.routine.UserInfo;

/**
 * Room events of the live room; screens override the ones they handle.
 */
public abstract class LiveRoomCallBack implements IRoomCallBack {
    @Override
    public Context onGetContext() {
        return null;
    }

    @Override
    public void onInit(boolean success) {
    }

    @Override
    public void onJoin(boolean success) {
    }

    @Override
    public void onRoomJoin(int result, UserInfo self, boolean isSupportHD) {
    }

    @Override
    public void onRoomLeave(int reason) {
    }

    @Override
    public void onRoomReconnecting() {
    }

    @Override
    public void onRoomUserJoin(UserInfo user) {
    }

    @Override
    public void onRoomUserUpdate(UserInfo user) {
    }

    @Override
    public void onRoomUserLeave(UserInfo user) {
    }

    @Override
    public void onRoomHandup(long userId, String data) {
    }

    @Override
    public void onRoomHanddown(long userId) {
    }
}

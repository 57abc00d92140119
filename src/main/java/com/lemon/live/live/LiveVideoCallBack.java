/*
 * Adapter over the video callback interface. All eight methods are empty, so a subclass overrides
 * only the video events it handles.
 */
package com.lemon.live.live;

import com.gensee.callback.IVideoCallBack;
import com.gensee.routine.UserInfo;

/**
 * Video events of the live room; screens override the ones they handle.
 */
public abstract class LiveVideoCallBack implements IVideoCallBack {
    @Override
    public void onVideoJoin(UserInfo user) {
    }

    @Override
    public void onVideoLeave(long userId) {
    }

    @Override
    public void onVideoActived(UserInfo user, boolean active) {
    }

    /**
     * Empty by default, so frame data is dropped unless a subclass renders it.
     */
    @Override
    public void onVideoDataRender(long userId, int width, int height, int format, float ratio, byte[] data) {
    }

    @Override
    public void onVideoJoinConfirm(boolean accepted) {
    }

    @Override
    public void onVideoCameraOpened() {
    }

    @Override
    public void onVideoCameraClosed() {
    }

    @Override
    public void onVideoCameraAvailiable(boolean available) {
    }
}

// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {
    void onVideoJoin(UserInfo user);

    void onVideoLeave(long userId);

    void onVideoActived(UserInfo user, boolean active);

    void onVideoDataRender(long userId, int width, int height, int format, float ratio, byte[] data);

    void onVideoJoinConfirm(boolean accepted);

    void onVideoCameraOpened();

    void onVideoCameraClosed();

    void onVideoCameraAvailiable(boolean available);
}

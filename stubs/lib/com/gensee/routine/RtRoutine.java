// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.routine;

import com.gensee.taskret.OnTaskRet;
import com.gensee.user.UserManager;

public class RtRoutine {
    public void roomInvateUserVideo(long userId, boolean invite, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_WEB_VIDEO_INVITE, invite, ret);
    }

    public void roomInvateUserAudio(long userId, boolean invite, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_WEB_AUDIO_INVITE, invite, ret);
    }

    /** Sets or clears a status bit of a member and tells the listeners; fails for an unknown member. */
    public static void change(long userId, int flag, boolean on, OnTaskRet ret) {
        UserInfo user = UserManager.getIns().getUserByUserId(userId);
        if (user != null) {
            user.setFlag(flag, on);
            UserManager.getIns().notifyUpdate();
        }
        if (ret != null) {
            ret.onTaskRet(user != null, 0, user != null ? "" : "no such user " + userId);
        }
    }
}

// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// The live room: members and their audio/video/chat switches are kept here; public chat is accepted locally.
package com.gensee.room;

import com.gensee.entity.ChatMsg;
import com.gensee.routine.RtRoutine;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.user.UserManager;

import java.util.List;

public class RtSdk {
    public UserInfo getSelfUserInfo() {
        return UserManager.getIns().getMyUserInfo();
    }

    public List<UserInfo> getAllUsers() {
        return UserManager.getIns().getAllUsers();
    }

    public void openUserAudio(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_AUDIO_OPEN, true, ret);
    }

    public void closeUserAudio(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_AUDIO_OPEN, false, ret);
    }

    public void roomOpenUserVideo(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_VIDEO_OPEN, true, ret);
    }

    public void roomCloseUserVideo(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_VIDEO_OPEN, false, ret);
    }

    /** Mutes the member's chat when it is open, opens it when muted (the current state is passed in). */
    public void chatEable(long userId, boolean enable, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_CHAT_MUTE, !enable, ret);
    }

    public void roomEjectUser(long userId, boolean forbidRejoin, OnTaskRet ret) {
        UserManager.getIns().removeUser(userId);
        if (ret != null) {
            ret.onTaskRet(true, 0, "");
        }
    }

    /** Public chat from this member; refused while its chat is muted. */
    public void chatWithPublic(ChatMsg msg, OnTaskRet ret) {
        UserInfo self = getSelfUserInfo();
        boolean ok = self != null && !self.IsChatMute();
        if (ret != null) {
            ret.onTaskRet(ok, 0, ok ? "" : "chat not allowed");
        }
    }
}

// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// The live rooms, one a live (by its room number): members and their audio/video/chat switches are kept here; public
// chat is accepted locally. The rooms are in-process, so whoever joins a room first hosts it. Room callbacks come on the
// SDK's thread pool.
package com.gensee.room;

import android.view.View;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IMedalPraiseCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.RoleType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.routine.RtRoutine;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.user.UserManager;
import com.gensee.utils.ThreadPool;

import java.util.List;

public class RtSdk {
    private InitParam param;
    private IRoomCallBack roomCallBack;
    private IVideoCallBack videoCallBack;
    private IAudioCallBack audioCallBack;
    private IChatCallBack chatCallBack;
    private String room;
    /** This member, while it is in the room. */
    private UserInfo member;

    public void initWithParam(String url, InitParam param, IRoomCallBack callBack) {
        this.param = param;
        this.room = param != null ? param.getNumber() : null;
        this.roomCallBack = callBack;
        ThreadPool.getExecutorService().execute(() -> callBack.onInit(param != null));
    }

    public void setVideoCallBack(IVideoCallBack callBack) {
        videoCallBack = callBack;
    }

    public void setAudioCallback(IAudioCallBack callBack) {
        audioCallBack = callBack;
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallBack = callBack;
    }

    /** Screen sharing, this member's camera view and medals: a local room carries no frames and gives no medals. */
    public void setAsCallBack(IAsCallBack callBack) {
    }
    public void setLocalVideoView(View view) {
    }
    public void initMedalPraise(IMedalPraiseCallBack callBack, long medalUserId, long praiseUserId) {
    }
    /** The host's default whiteboard; a local room draws none. */
    public void createDefBlackBorad(boolean show) {
    }
    public void join(OnTaskRet ret) {
        ThreadPool.getExecutorService().execute(() -> {
            List<UserInfo> others = getAllUsers();
            UserInfo self = new UserInfo();
            self.setId(param.getUserId() != 0 ? param.getUserId() : System.nanoTime());
            self.setUserId(self.getId());
            self.setName(param.getNickName());
            self.setRole(others.isEmpty() ? RoleType.ROLE_HOST : RoleType.ROLE_ATTENDEE);
            UserManager.getIns().setMyUserInfo(room, self);
            if (ret != null) {
                ret.onTaskRet(true, 0, "");
            }
            member = self;
            roomCallBack.onJoin(true);
            roomCallBack.onRoomJoin(0, self, false);
            // The members already in the room are told to the one who joined.
            for (UserInfo other : others) {
                roomCallBack.onRoomUserJoin(other);
            }
        });
    }

    /** Leaves the room (reported once): only this member goes, the others stay in it. */
    public void release(OnTaskRet ret) {
        ThreadPool.getExecutorService().execute(() -> {
            if (member != null) {
                UserManager.getIns().removeUser(member.getId());
                member = null;
                roomCallBack.onRoomLeave(0);
            }
            if (ret != null) {
                ret.onTaskRet(true, 0, "");
            }
        });
    }

    /** Subscribes to a member's video; a local room carries no frames, so only the member is checked. */
    public void displayVideo(long userId, OnTaskRet ret) {
        taskRet(ret, UserManager.getIns().getUserByUserId(userId) != null);
    }

    public void unDisplayVideo(long userId, OnTaskRet ret) {
        taskRet(ret, UserManager.getIns().getUserByUserId(userId) != null);
    }

    /** Makes a member's video the room's active one (or not), telling the video listener. */
    public void videoActive(long userId, boolean active, OnTaskRet ret) {
        UserInfo user = UserManager.getIns().getUserByUserId(userId);
        if (user != null && videoCallBack != null) {
            videoCallBack.onVideoActived(user, active);
        }
        taskRet(ret, user != null);
    }

    private static void taskRet(OnTaskRet ret, boolean ok) {
        if (ret != null) {
            ret.onTaskRet(ok, 0, ok ? "" : "no such user");
        }
    }
    public UserInfo getSelfUserInfo() {
        return UserManager.getIns().getMyUserInfo();
    }

    public List<UserInfo> getAllUsers() {
        return UserManager.getIns().getAllUsers(room);
    }

    public void openUserAudio(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_AUDIO_OPEN, true, ret);
        micChanged(userId, true);
    }

    public void closeUserAudio(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_AUDIO_OPEN, false, ret);
        micChanged(userId, false);
    }

    /** Switching this member's own microphone is reported to the audio listener. */
    private void micChanged(long userId, boolean open) {
        UserInfo self = getSelfUserInfo();
        if (audioCallBack != null && self != null && self.getId() == userId) {
            if (open) {
                audioCallBack.onAudioMicOpened();
            } else {
                audioCallBack.onAudioMicClosed();
            }
        }
    }

    public void roomOpenUserVideo(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_VIDEO_OPEN, true, ret);
    }

    public void roomCloseUserVideo(long userId, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_VIDEO_OPEN, false, ret);
    }

    /** This member raises its hand; the room is told. */
    public void roomHandup(String data, OnTaskRet ret) {
        UserInfo self = getSelfUserInfo();
        if (self == null) {
            taskRet(ret, false);
            return;
        }
        RtRoutine.change(self.getId(), UserInfo.S_HANDUP, true, ret);
        if (roomCallBack != null) {
            roomCallBack.onRoomHandup(self.getId(), data);
        }
    }
    public void roomHanddown(boolean all, OnTaskRet ret) {
        UserInfo self = getSelfUserInfo();
        if (self == null) {
            taskRet(ret, false);
            return;
        }
        RtRoutine.change(self.getId(), UserInfo.S_HANDUP, false, ret);
        if (roomCallBack != null) {
            roomCallBack.onRoomHanddown(self.getId());
        }
    }
    /** Mutes the member's chat when it is open, opens it when muted (the current state is passed in). */
    public void chatEable(long userId, boolean enable, OnTaskRet ret) {
        RtRoutine.change(userId, UserInfo.S_CHAT_MUTE, !enable, ret);
        UserInfo self = getSelfUserInfo();
        if (chatCallBack != null && self != null && self.getId() == userId) {
            chatCallBack.onChatEnable(enable);
        }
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

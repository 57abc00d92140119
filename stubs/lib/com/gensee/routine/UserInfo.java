// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// A room member; audio/video/chat/invite states are bits of its status.
package com.gensee.routine;

import com.gensee.common.RoleType;

public class UserInfo {
    public static final int S_AUDIO_OPEN = 1;
    public static final int S_VIDEO_OPEN = 1 << 1;
    public static final int S_CHAT_MUTE = 1 << 2;
    public static final int S_HANDUP = 1 << 3;
    public static final int S_WEB_AUDIO = 1 << 4;
    public static final int S_WEB_AUDIO_INVITE = 1 << 5;
    public static final int S_WEB_VIDEO = 1 << 6;
    public static final int S_WEB_VIDEO_INVITE = 1 << 7;

    private long id;
    private long userId;
    private String name;
    private int role;
    private long chatId;
    private int status;
    private String strUserData;
    private int clientType;
    private int order;
    private int pri;
    private long groupId;
    private String groupName;
    private long time;
    private int result;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public long getChatId() { return chatId; }
    public void setChatId(long chatId) { this.chatId = chatId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getStrUserData() { return strUserData; }
    public void setStrUserData(String strUserData) { this.strUserData = strUserData; }
    public int getClientType() { return clientType; }
    public void setClientType(int clientType) { this.clientType = clientType; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public int getPri() { return pri; }
    public void setPri(int pri) { this.pri = pri; }
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }

    public boolean isHost() { return RoleType.isHost(role); }
    public boolean IsAudioOpen() { return (status & S_AUDIO_OPEN) != 0; }
    public boolean IsVideoOpen() { return (status & S_VIDEO_OPEN) != 0; }
    public boolean IsChatMute() { return (status & S_CHAT_MUTE) != 0; }
    public boolean IsHandup() { return (status & S_HANDUP) != 0; }
    public boolean IsWebAudio() { return (status & S_WEB_AUDIO) != 0; }
    public boolean IsWebAudioInvite() { return (status & S_WEB_AUDIO_INVITE) != 0; }
    public boolean isWebVideo() { return (status & S_WEB_VIDEO) != 0; }
    public boolean isWebVideoInvite() { return (status & S_WEB_VIDEO_INVITE) != 0; }

    void setFlag(int flag, boolean on) {
        status = on ? status | flag : status & ~flag;
    }

    @Override
    public String toString() {
        return "UserInfo{id=" + id + ", name=" + name + ", role=" + role + ", status=" + status + "}";
    }
}

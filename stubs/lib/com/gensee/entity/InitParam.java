// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// Which room to join and as whom; the local room needs no domain or password, so it keeps the live's room number and the member.
package com.gensee.entity;

public class InitParam {
    private String number;
    private String nickName;
    private long userId;

    public void setDomain(String domain) { }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public void setJoinPwd(String joinPwd) { }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
}

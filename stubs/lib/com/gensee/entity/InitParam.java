// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// Which room to join and as whom; the local room needs no domain, number or password, so it keeps only the member.
package com.gensee.entity;

public class InitParam {
    private String nickName;
    private long userId;

    public void setDomain(String domain) { }
    public void setNumber(String number) { }
    public void setJoinPwd(String joinPwd) { }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
}

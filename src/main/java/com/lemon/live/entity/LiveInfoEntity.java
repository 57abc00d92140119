/*
 * Plain data holder for one live session: ids, title, cover, tokens, counters and flags. There is
 * no logic here; every field is public and set by whatever code fills it.
 */
package com.lemon.live.entity;

public class LiveInfoEntity {
    
    public long liveId;
    public String liveTitle;
    public String liveDesc;
    public String liveCover;
    public String domain;
    public int liveType;
    public String genseeLiveId;
    public String genseeLiveNumber;
    /**
     * Start and end times are kept as strings, so nothing here parses them or handles time zones.
     */
    public String liveStartTime;
    public String liveEndTime;
    public int duration;
    public String panelistToken;
    public String organizerToken;
    public String attendeeToken;
    public int status;
    public int previewTop;
    public int liveTop;
    public int audienceNum;
    public String createTime;
    public int likeNum;
    public String rejectReason;
    public int liveStatus;
    public String createUsername;
    public String createUseravatar;
    public String avatar;
    public int lianmaiVideo;
    public int lianmaiAudio;
}

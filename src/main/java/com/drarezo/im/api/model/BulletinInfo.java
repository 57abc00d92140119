/*
 * Gson model of a group notice. Each field is bound by @SerializedName to a JSON key of the same
 * name, so renaming a Java field keeps the wire format. The getters and setters only read and
 * write the fields. Absent keys leave null strings and a 0 timestamp.
 */
package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A group notice: its text, who posted it and when.
 */
public class BulletinInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("team_id")
    private String team_id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("account")
    private String account;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Copied as sent; its unit is not fixed by this class.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

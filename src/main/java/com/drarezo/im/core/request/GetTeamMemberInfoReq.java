package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;

/**
 * Data of get_team_memberinfo: the group, who asks, and the time tag of the cached members.
 */
public class GetTeamMemberInfoReq {
    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("timetag")
    private String timetag;
    @SerializedName("fApp")
    private String fApp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTimetag() {
        return timetag;
    }

    public void setTimetag(String timetag) {
        this.timetag = timetag;
    }

    public String getFApp() {
        return fApp;
    }

    public void setFApp(String fApp) {
        this.fApp = fApp;
    }
}

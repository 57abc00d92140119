/*
 * Deprecated Gson data holder for three string values keyed "teamId", "taskmngId" and "from",
 * built through one constructor that sets all three and read or changed through a getter and
 * setter per field.
 */
package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TeamTaskmngResp {

    @SerializedName("teamId")
    private String teamId;
    @SerializedName("taskmngId")
    private String taskmngId;
    @SerializedName("from")
    private String from;

    /**
     * The only constructor, so code must supply all three values; Gson can still create instances
     * without calling it.
     */
    public TeamTaskmngResp(String teamId, String taskmngId, String from) {
        this.teamId = teamId;
        this.taskmngId = taskmngId;
        this.from = from;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTaskmngId() {
        return taskmngId;
    }

    public void setTaskmngId(String taskmngId) {
        this.taskmngId = taskmngId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}

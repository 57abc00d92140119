package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the creation of a private (face to face) group: the group and its number.
 */
public class PrivateCreateResult {
    @SerializedName("team")
    private TeamInfo team;
    @SerializedName("private_num")
    private String private_num;

    public TeamInfo getTeam() {
        return team;
    }

    public void setTeam(TeamInfo team) {
        this.team = team;
    }

    public String getPrivate_num() {
        return private_num;
    }

    public void setPrivate_num(String private_num) {
        this.private_num = private_num;
    }
}

/*
 * Gson data holder that maps a JSON object's "team" key to a TeamInfo and its "private_num" key to
 * a string, with a plain getter and setter for each; nothing is validated, so either field stays
 * null when its key is absent.
 */
package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.TeamInfo;

public class ApplyPrivateGroupResp {

    /**
     * 组织信息对象
     */
    @SerializedName("team")
    private TeamInfo team;

    /**
     * 私密群号
     */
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

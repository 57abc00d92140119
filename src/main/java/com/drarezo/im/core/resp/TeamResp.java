/*
 * Gson data holder whose "teamlist" JSON array becomes a list of TeamInfo; the list is null, not
 * empty, when the key is missing.
 */
package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public class TeamResp {

    @SerializedName("teamlist")
    private List<TeamInfo> teamlist;

    public List<TeamInfo> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<TeamInfo> teamlist) {
        this.teamlist = teamlist;
    }

}

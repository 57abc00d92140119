/*
 * Builds the request that updates a team's details, under cid "update_team" and sid "team". The
 * constructor sets both identifiers and an sq from SqManager; build wraps an UpdateTeamInfo
 * payload through setData. The payload nests a whole TeamInfo object alongside from and fApp.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.TeamInfo;

public class UpdateTeamReq extends BaseInfo<UpdateTeamReq.UpdateTeamInfo> {
    public static final String CID = "update_team";
    public static final String SID = "team";

    public UpdateTeamReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    public static UpdateTeamReq build(UpdateTeamInfo data) {
        UpdateTeamReq updateTeamReq = new UpdateTeamReq();
        updateTeamReq.setData(data);
        return updateTeamReq;
    }

    public static class UpdateTeamInfo {

        @SerializedName("from")
        private String from;
        /**
         * Serialized under the key "team", although its accessors are getTeamInfo and setTeamInfo.
         */
        @SerializedName("team")
        private TeamInfo team;
        @SerializedName("fApp")
        private String fApp;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public TeamInfo getTeamInfo() {
            return team;
        }

        public void setTeamInfo(TeamInfo team) {
            this.team = team;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

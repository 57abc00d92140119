/*
 * Builds the request that changes a team's head information, under cid "update_team_head" and sid
 * "team". The constructor sets both identifiers and an sq from SqManager; the static Build wraps
 * an UpdateTeamHead payload through setData. The payload carries id, from, headinfo and fApp as
 * plain strings, written under the keys given in @SerializedName.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class UpdateTeamHeadReq extends BaseInfo<UpdateTeamHeadReq.UpdateTeamHead> {
    public static final String CID = "update_team_head";
    public static final String SID = "team";

    public UpdateTeamHeadReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * A new request is created on each call, so two calls with the same payload give separate
     * objects, each with its own sq.
     */
    public static UpdateTeamHeadReq Build(UpdateTeamHead data){
         UpdateTeamHeadReq updateTeamHeadReq = new UpdateTeamHeadReq();
         updateTeamHeadReq.setData(data);
        return updateTeamHeadReq;
    }

    public static class UpdateTeamHead {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        /**
         * headinfo is sent as an opaque string; this class does not check its format.
         */
        @SerializedName("headinfo")
        private String headinfo;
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

        public String getHeadinfo() {
            return headinfo;
        }

        public void setHeadinfo(String headinfo) {
            this.headinfo = headinfo;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

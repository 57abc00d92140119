/*
 * Builds the request that turns down a team application, under cid "reject_team_apply" and sid
 * "team". The constructor sets both identifiers and an sq from SqManager's generateSq. The static
 * build wraps a RejectTeamApply payload through setData. The payload has the same six keys as
 * PassTeamApply but no nick_in_team.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class RejectTeamApplyReq extends BaseInfo<RejectTeamApplyReq.RejectTeamApply> {
    public static final String CID = "reject_team_apply";
    public static final String SID = "team";
    /**
     * Each instance takes its own sq from generateSq, and build goes through this constructor, so
     * requests made by build always carry cid, sid and sq.
     */
    public RejectTeamApplyReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * The payload reference goes straight to setData, and no field is checked first.
     */
    public static RejectTeamApplyReq build(RejectTeamApply data){
        RejectTeamApplyReq rejectTeamApplyReq = new RejectTeamApplyReq();
        rejectTeamApplyReq.setData(data);
        return rejectTeamApplyReq;
    }

    public static class RejectTeamApply {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("to")
        private String to;
        @SerializedName("ps")
        private String ps;
        @SerializedName("fApp")
        private String fApp;
        @SerializedName("toApp")
        private String toApp;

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

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }

        public String getToApp() {
            return toApp;
        }

        public void setToApp(String toApp) {
            this.toApp = toApp;
        }
    }
}

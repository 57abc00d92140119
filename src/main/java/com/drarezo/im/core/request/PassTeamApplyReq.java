/*
 * Builds the request that accepts an application to join a team, under cid "pass_team_apply" and
 * sid "team". The no-argument constructor sets those two identifiers and an sq from SqManager's
 * generateSq on the BaseInfo envelope. The static build creates a new instance and hands the
 * PassTeamApply payload to setData, so every request made through build carries all three values.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class PassTeamApplyReq extends BaseInfo<PassTeamApplyReq.PassTeamApply> {
    public static final String CID = "pass_team_apply";
    public static final String SID = "team";

    public PassTeamApplyReq() {
        this.setCid(CID);
        this.setSid(SID);
        // generateSq is called once per instance, so each request, including each one made by
        // build, asks SqManager for its own sq rather than sharing a value.
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * The payload is passed to setData as given; build neither validates nor fills any of its
     * fields.
     */
    public static PassTeamApplyReq build(PassTeamApply data){
        PassTeamApplyReq passTeamApplyReq = new PassTeamApplyReq();
        passTeamApplyReq.setData(data);
        return passTeamApplyReq;
    }

    public static class PassTeamApply {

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
        /**
         * Field and key are both nick_in_team, so renaming the field alone leaves the JSON key
         * unchanged.
         */
        @SerializedName("nick_in_team")
        private String nick_in_team;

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

        public String getNick_in_team() {
            return nick_in_team;
        }

        public void setNick_in_team(String nick_in_team) {
            this.nick_in_team = nick_in_team;
        }
    }
}

/*
 * Request envelope with cid "apply_team" and sid "team" for asking to join a team. The payload
 * carries the team id, the applicant in from, a ps text, fApp and nick_in_team. Gson serializes
 * each field under its SerializedName key.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class ApplyTeamReq extends BaseInfo<ApplyTeamReq.ApplyTeam> {
    public static final String CID="apply_team";
    public static final String SID="team";
    /**
     * A new sq is drawn from SqManager each time, so each application waits on its own reply slot
     * in RequestWrapper.
     */
    public ApplyTeamReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Wraps the payload as given; nothing checks that id or from is set before it is sent.
     */
    public static ApplyTeamReq Build(ApplyTeam data){
        ApplyTeamReq request = new ApplyTeamReq();
        request.setData(data);
        return request;
    }

    public static class ApplyTeam {
        /**
         * id : 1501579755605-dda8b0d0-2b8f-4026-a6c6-4ab09f8b6d6d
         * ps : 123
         */

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        /**
         * Free text sent with the application.
         */
        @SerializedName("ps")
        private String ps;

        //处理多租户
        @SerializedName("fApp")
        private String fApp;

        //群内昵称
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

        public String getNick_in_team() {
            return nick_in_team;
        }

        public void setNick_in_team(String nick_in_team) {
            this.nick_in_team = nick_in_team;
        }
    }
}

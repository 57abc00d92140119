/*
 * Request envelope with cid "leave_team" and sid "team" for leaving a team. The payload carries
 * the team id, the leaving account in from, and fApp, serialized under those keys by Gson.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class LeaveTeamReq extends BaseInfo<LeaveTeamReq.LeaveTeam> {
    public static final String CID="leave_team";
    public static final String SID="team";
    /**
     * Takes a fresh sq from SqManager, which RequestWrapper uses to match this request's reply.
     */
    public LeaveTeamReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Attaches an already built payload; nothing here fills in or checks its fields.
     */
    public static LeaveTeamReq build(LeaveTeam leaveTeam){
        LeaveTeamReq request = new LeaveTeamReq();
        request.setData(leaveTeam);
        return request;
    }

    /**
     * Same id, from and fApp shape as the dismiss payload but a separate type, sent under a
     * different cid.
     */
    public static class LeaveTeam {
        /**
         * id : 1519798652247-0d22a9e2-a1db-4775-8eae-6fdde947d1b7
         */

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;

        //处理多租户
        @SerializedName("fApp")
        private String fApp;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

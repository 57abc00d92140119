/*
 * Request envelope with cid "dismiss_team" and sid "team". Its payload names the team id, the
 * sender in from, and fApp. Gson serializes them under those keys.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class DismissTeamReq extends BaseInfo<DismissTeamReq.DismissTeam> {

    public static final String CID="dismiss_team";
    public static final String SID="team";

    /**
     * Takes a new sq from SqManager, so a dismiss request has its own reply slot when sent through
     * RequestWrapper.
     */
    public DismissTeamReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Wraps an already filled payload; none of its three fields is checked here.
     */
    public static DismissTeamReq build(DismissTeam dismissTeam) {
        DismissTeamReq request = new DismissTeamReq();
        request.setData(dismissTeam);
        return request;
    }

    /**
     * Plain holder whose JSON keys match the field names, including the mixed-case fApp reached
     * through getfApp and setfApp.
     */
    public static class DismissTeam {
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

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

/*
 * Builds the request that sets a team's taskmng_id, under cid "update_team_taskmng" and sid
 * "team". The constructor sets both identifiers and an sq from SqManager. The static build wraps
 * an UpdateTeamTaskmng payload through setData. The payload carries four strings (id, from,
 * taskmng_id and fApp) under the keys given in @SerializedName.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class UpdateTeamTaskmngReq extends BaseInfo<UpdateTeamTaskmngReq.UpdateTeamTaskmng> {
    public static final String CID = "update_team_taskmng";
    public static final String SID = "team";

    public UpdateTeamTaskmngReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * Creates a new request through the constructor on every call, so each result has its own sq.
     */
    public static UpdateTeamTaskmngReq build(UpdateTeamTaskmng updateTeamTaskmng){
        UpdateTeamTaskmngReq updateTeamTaskmngReq = new UpdateTeamTaskmngReq();
        updateTeamTaskmngReq.setData(updateTeamTaskmng);
        return updateTeamTaskmngReq;
    }

    public static class UpdateTeamTaskmng {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        /**
         * The field name and the JSON key are both taskmng_id, so the two must be renamed
         * together.
         */
        @SerializedName("taskmng_id")
        private String taskmng_id;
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

        public String getTaskmng_id() {
            return taskmng_id;
        }

        public void setTaskmng_id(String taskmng_id) {
            this.taskmng_id = taskmng_id;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

/*
 * Request envelope with cid "check_team_sharefile_exist" and sid "team". The payload is just a
 * team_id and a task_id pair, supplied through the constructor.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class CheckFileExistReq extends BaseInfo<CheckFileExistReq.Data> {
    public static final String CID="check_team_sharefile_exist";
    public static final String SID="team";

    /**
     * Draws a new sq from SqManager per instance; that number is what RequestWrapper matches the
     * reply against.
     */
    public CheckFileExistReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * The only builder here that takes raw strings: it builds the Data payload from the two ids
     * itself.
     */
    public static CheckFileExistReq build(String team_id,String task_id){
        CheckFileExistReq request = new CheckFileExistReq();
        request.setData(new Data(team_id,task_id));
        return request;
    }

    /**
     * Unlike the other payloads, this one is created through a two-argument constructor, though
     * its setters still allow later changes.
     */
    public static class Data {
        @SerializedName("team_id")
        private String team_id;
        @SerializedName("task_id")
        private String task_id;

        public Data(String team_id, String task_id) {
            this.team_id = team_id;
            this.task_id = task_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }
    }
}

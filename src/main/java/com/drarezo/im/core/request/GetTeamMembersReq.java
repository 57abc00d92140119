/*
 * Request envelope with cid "get_team_members" and sid "team". The payload carries the team id,
 * the requester in from, fApp and a timeTag string. Gson serializes each field under its
 * SerializedName key; timeTag uses camel case, unlike timetag in GetGroupListReq.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class GetTeamMembersReq extends BaseInfo<GetTeamMembersReq.GetTeamMember> {

    public static final String CID="get_team_members";
    public static final String SID="team";
    /**
     * Each instance draws its own sq from SqManager, so each member fetch gets a separate reply
     * slot.
     */
    public GetTeamMembersReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Wraps the payload as given; whether timeTag is set is up to the caller.
     */
    public static GetTeamMembersReq Build(GetTeamMember data){
        GetTeamMembersReq request = new GetTeamMembersReq();
        request.setData(data);
        return request;
    }

    public static class GetTeamMember {
        /**
         * id : 1501579755605-dda8b0d0-2b8f-4026-a6c6-4ab09f8b6d6d
         */

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        //处理多租户
        @SerializedName("fApp")
        private String fApp;

        //增量更新
        @SerializedName("timeTag")
        private String timeTag;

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

        public String getTimeTag() {
            return timeTag;
        }

        public void setTimeTag(String timeTag) {
            this.timeTag = timeTag;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

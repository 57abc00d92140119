/*
 * Request envelope with cid "get_teams" and sid "team" that asks for a list of teams. Its payload
 * holds the caller in from, a type, a timetag and an app_key. The reply's cid has a case in
 * ResponseHandler that only breaks, so its result reaches a caller only through RequestWrapper.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class GetGroupListReq extends BaseInfo<GetGroupListReq.GetTeam> {

    public static final String CID="get_teams";
    public static final String SID="team";

    /**
     * A fresh sq from SqManager per instance is the key the waiting caller's reply is found under.
     */
    public GetGroupListReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    public static GetGroupListReq Build(GetTeam data){
        GetGroupListReq request = new GetGroupListReq();
        request.setData(data);
        return request;
    }

    public static class GetTeam {
        @SerializedName("from")
        private String from;

        /**
         * Defaults to "group" for each new payload, so it is serialized with that value unless
         * setType changes it.
         */
        @SerializedName("type")
        private String type = "group";

        /**
         * Serialized as a string under the lower-case key timetag, unlike the timeTag key in
         * GetTeamMembersReq.
         */
        @SerializedName("timetag")
        private String timetag;


        //处理多租户
        @SerializedName("app_key")
        private String app_key;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTimetag() {
            return timetag;
        }

        public void setTimetag(String timetag) {
            this.timetag = timetag;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }
    }
}

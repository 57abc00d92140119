/*
 * Request envelope with cid "get_team" and sid "team" for fetching one team's details. The payload
 * carries the team id, the requester in from, and fApp, each serialized by Gson under its
 * SerializedName key.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class GetTeamInfoReq extends BaseInfo<GetTeamInfoReq.GetTeamInfo> {
    public static final String CID="get_team";
    public static final String SID="team";
    /**
     * A new sq from SqManager is taken per instance; RequestWrapper matches the reply against it.
     */
    public GetTeamInfoReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Only wraps the given payload; nothing checks that id is set.
     */
    public static GetTeamInfoReq build(GetTeamInfo data){
        GetTeamInfoReq request = new GetTeamInfoReq();
        request.setData(data);
        return request;
    }

    /**
     * The field order here does not change the JSON keys, which come from the annotations.
     */
    public static class GetTeamInfo {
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

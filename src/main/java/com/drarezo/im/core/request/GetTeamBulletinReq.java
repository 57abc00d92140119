package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

/**
 * get_team_bulletin: a page of a group's notices.
 */
public class GetTeamBulletinReq extends BaseInfo<GetTeamBulletinReq.GetTeamBulletin> {
    public static final String CID = "get_team_bulletin";
    public static final String SID = "team";

    public GetTeamBulletinReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    public static GetTeamBulletinReq build(GetTeamBulletin data) {
        GetTeamBulletinReq request = new GetTeamBulletinReq();
        request.setData(data);
        return request;
    }

    public static class GetTeamBulletin {
        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("pageno")
        private int pageno;
        @SerializedName("pagesize")
        private int pagesize;
        @SerializedName("fApp")
        private String fApp;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getFrom() { return from; }
        public void setFrom(String from) { this.from = from; }
        public int getPageno() { return pageno; }
        public void setPageno(int pageno) { this.pageno = pageno; }
        public int getPagesize() { return pagesize; }
        public void setPagesize(int pagesize) { this.pagesize = pagesize; }
        public String getfApp() { return fApp; }
        public void setfApp(String fApp) { this.fApp = fApp; }
    }
}

/*
 * Request envelope with cid "add_team_bulletin" and sid "team". Its data payload carries a team
 * id, a sender, a bulletin and fApp, serialized by Gson under the keys named in SerializedName.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;

public class AddTeamBulletinReq extends BaseInfo<AddTeamBulletinReq.AddTeamBulletin> {
    public static final String CID="add_team_bulletin";
    public static final String SID="team";
    /**
     * Each new instance takes a fresh sq from SqManager, and RequestWrapper matches the reply by
     * that sq; reusing one instance for two sends reuses its sq.
     */
    public AddTeamBulletinReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Only wraps the given payload; filling in id, from and the bulletin is left to the caller.
     */
    public static AddTeamBulletinReq build(AddTeamBulletin bulletin) {
        AddTeamBulletinReq request = new AddTeamBulletinReq();
        request.setData(bulletin);
        return request;
    }

    /**
     * Payload object; the Java field names are also its JSON keys, including the mixed-case fApp,
     * whose accessors are getfApp and setfApp.
     */
    public static class AddTeamBulletin {
        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("team_bulletin")
        private BulletinInfo team_bulletin;

        @SerializedName("fApp")
        private String fApp;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public BulletinInfo getTeam_bulletin() {
            return team_bulletin;
        }

        public void setTeam_bulletin(BulletinInfo team_bulletin) {
            this.team_bulletin = team_bulletin;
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

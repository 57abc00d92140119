/*
 * Builds the request that removes managers from a team, under cid "remove_team_managers" and sid
 * "team". The constructor sets both identifiers and an sq from SqManager; the static Build,
 * spelled with a capital B here, wraps a RemoveTeamManager payload through setData. The payload
 * holds two string arrays, accounts and account_appkeys, alongside id, from and fApp.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class RemoveTeamManagerReq extends BaseInfo<RemoveTeamManagerReq.RemoveTeamManager> {
    public static final String CID = "remove_team_managers";
    public static final String SID = "team";

    public RemoveTeamManagerReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * Callers must use Build, not build, in this class; it always returns a new instance carrying
     * its own sq.
     */
    public static RemoveTeamManagerReq Build(RemoveTeamManager data){
        RemoveTeamManagerReq removeTeamMemberReq = new RemoveTeamManagerReq();
        removeTeamMemberReq.setData(data);
        return removeTeamMemberReq;
    }

    /**
     * Same keys as RemoveTeamMember; only the cid of the enclosing request differs.
     */
    public static class RemoveTeamManager {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;
        /**
         * The accounts and account_appkeys arrays are serialized as given; their lengths are not
         * compared here.
         */
        @SerializedName("accounts")
        private String[] accounts;
        @SerializedName("account_appkeys")
        private String[] account_appkeys;

        public String[] getAccounts() {
            return accounts;
        }

        public void setAccounts(String[] accounts) {
            this.accounts = accounts;
        }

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

        public String[] getAccount_appkeys() {
            return account_appkeys;
        }

        public void setAccount_appkeys(String[] account_appkeys) {
            this.account_appkeys = account_appkeys;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

/*
 * Builds the request that removes members from a team, under cid "remove_team_members" and sid
 * "team". The constructor sets both identifiers and an sq from SqManager; the static Build wraps a
 * RemoveTeamMember payload through setData. The payload carries id, from and fApp plus the two
 * string arrays accounts and account_appkeys.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class RemoveTeamMemberReq extends BaseInfo<RemoveTeamMemberReq.RemoveTeamMember> {
    public static final String CID = "remove_team_members";
    public static final String SID = "team";

    public RemoveTeamMemberReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * Always creates a new request through the constructor, so the returned object has its own sq.
     */
    public static RemoveTeamMemberReq Build(RemoveTeamMember data){
        RemoveTeamMemberReq removeTeamMemberReq = new RemoveTeamMemberReq();
        removeTeamMemberReq.setData(data);
        return removeTeamMemberReq;
    }

    /**
     * Same keys as RemoveTeamManager; only the cid of the enclosing request differs.
     */
    public static class RemoveTeamMember {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;
        /**
         * Each array is serialized as given, and nothing here checks for null or matching lengths.
         */
        @SerializedName("accounts")
        private String[] accounts;

        @SerializedName("account_appkeys")
        private String[] account_appkeys;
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

        public String[] getAccounts() {
            return accounts;
        }

        public void setAccounts(String[] accounts) {
            this.accounts = accounts;
        }

        public String[] getAccount_appkeys() {
            return account_appkeys;
        }

        public void setAccount_appkeys(String[] account_appkeys) {
            this.account_appkeys = account_appkeys;
        }
    }
}

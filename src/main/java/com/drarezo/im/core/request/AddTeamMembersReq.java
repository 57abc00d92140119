/*
 * Request envelope with cid "add_team_members" and sid "team" for inviting accounts into a team.
 * The payload holds the team id, the sender, a ps text and three string arrays: accounts,
 * account_nicknames and account_appkeys. It also holds fApp. Gson writes every field under the key
 * given in its SerializedName, and the arrays become JSON arrays.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class AddTeamMembersReq extends BaseInfo<AddTeamMembersReq.AddTeamMember> {
    public static final String CID="add_team_members";
    public static final String SID="team";
    /**
     * Each instance gets its own sq from SqManager, so two invitations built separately are
     * matched to separate replies.
     */
    public AddTeamMembersReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Only wraps the payload; every field, including the arrays, must be set on it beforehand.
     */
    public static AddTeamMembersReq Build(AddTeamMember data){
        AddTeamMembersReq request = new AddTeamMembersReq();
        request.setData(data);
        return request;
    }

    public static class AddTeamMember {
        /**
         * id : 1519801194573-211f726b-5b8f-4602-b0ab-6aa41d4b5fef
         * ps : 邀请消息
         */

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("ps")
        private String ps;
        /**
         * The getter hands back this same array object, not a copy, so changing it after setData
         * also changes the outgoing request.
         */
        @SerializedName("accounts")
        private String[] accounts;
        /**
         * Kept as a separate array from accounts; nothing in this class ties the two together by
         * position or checks their lengths.
         */
        @SerializedName("account_nicknames")
        private String[] account_nicknames;

        //处理多租户
        @SerializedName("fApp")
        private String fApp;
        /**
         * A third array alongside accounts and account_nicknames, with the same lack of any
         * cross-check between them.
         */
        @SerializedName("account_appkeys")
        private String[] account_appkeys;

        public String[] getAccount_nicknames() {
            return account_nicknames;
        }

        public void setAccount_nicknames(String[] account_nicknames) {
            this.account_nicknames = account_nicknames;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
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

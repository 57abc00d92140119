/*
 * Request envelope with cid "create_team" and sid "team". The payload nests a TeamInfo object for
 * the new team's attributes beside a ps text and three arrays: accounts, account_appkeys and
 * account_nicknames. This payload has no id or from field, unlike most team requests here. Gson
 * writes each field under its SerializedName key.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.TeamInfo;

public class CreateTeamReq extends BaseInfo<CreateTeamReq.CreateTeam> {
    public static final String CID="create_team";
    public static final String SID="team";
    /**
     * Takes a fresh sq from SqManager, so each create request is matched to its own reply.
     */
    public CreateTeamReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }

    /**
     * Attaches the given payload unchanged; filling TeamInfo and the arrays is the caller's job.
     */
    public static CreateTeamReq Build(CreateTeam data){
        CreateTeamReq request = new CreateTeamReq();
        request.setData(data);
        return request;
    }

    public static class CreateTeam {
        @SerializedName("accounts")
        private String[] accounts;
        /**
         * Serialized as a nested JSON object from TeamInfo's fields.
         */
        @SerializedName("team")
        private TeamInfo team;
        @SerializedName("ps")
        private String ps;

        //处理多租户
        @SerializedName("account_appkeys")
        private String[] account_appkeys;

        /**
         * A separate array beside accounts; this class does not check that their lengths match.
         */
        @SerializedName("account_nicknames")
        private String[] account_nicknames;


        public String[] getAccounts() {
            return accounts;
        }

        public void setAccounts(String[] accounts) {
            this.accounts = accounts;
        }


        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public TeamInfo getTeam() {
            return team;
        }

        public void setTeam(TeamInfo team) {
            this.team = team;
        }

        public String[] getAccount_appkeys() {
            return account_appkeys;
        }

        public void setAccount_appkeys(String[] account_appkeys) {
            this.account_appkeys = account_appkeys;
        }

        public String[] getAccount_nicknames() {
            return account_nicknames;
        }

        public void setAccount_nicknames(String[] account_nicknames) {
            this.account_nicknames = account_nicknames;
        }
    }
}

/*
 * Request envelope with cid "add_team_managers" and sid "team". The payload names the team, the
 * sender and the accounts to make managers, plus per-account app keys and fApp. Gson writes each
 * field under its SerializedName key, and the string arrays become JSON arrays.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class AddTeamManagerReq extends BaseInfo<AddTeamManagerReq.AddTeamManager> {

    public static final String CID="add_team_managers";
    public static final String SID="team";
    /**
     * A fresh sq from SqManager is taken per instance; that sq is the key RequestWrapper uses to
     * hand back the reply.
     */
    public AddTeamManagerReq() {
        setCid(CID);
        setSid(SID);
        setSq(SqManager.get().generateSq());
    }


    /**
     * Only attaches the given payload; the capital-B name differs from the lower-case build used
     * by some other requests.
     */
    public static AddTeamManagerReq Build(AddTeamManager data){
        AddTeamManagerReq request = new AddTeamManagerReq();
        request.setData(data);
        return request;
    }

    public static class AddTeamManager {
        /**
         * id : 1519801194573-211f726b-5b8f-4602-b0ab-6aa41d4b5fef
         */

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        /**
         * Sent as a JSON array; the getter returns this same array, so a caller who changes it
         * after setting changes what is serialized.
         */
        @SerializedName("accounts")
        private String[] accounts;

        //处理多租户
        @SerializedName("fApp")
        private String fApp;
        /**
         * Stored and serialized separately from accounts; nothing here checks that the two arrays
         * have the same length.
         */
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

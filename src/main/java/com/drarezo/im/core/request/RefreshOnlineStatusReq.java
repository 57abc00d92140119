/*
 * Builds a request under cid "refreshOnlineStatus" and sid "user" that carries two string arrays,
 * users and appkeys. The constructor sets both identifiers and an sq from SqManager; build
 * attaches a RefreshOnlineStatus payload through setData.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class RefreshOnlineStatusReq extends BaseInfo<RefreshOnlineStatusReq.RefreshOnlineStatus> {

    public static final String CID = "refreshOnlineStatus";
    public static final String SID = "user";

    public RefreshOnlineStatusReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    public static RefreshOnlineStatusReq build(RefreshOnlineStatus data){
        RefreshOnlineStatusReq refreshOnlineStatusReq = new RefreshOnlineStatusReq();
        refreshOnlineStatusReq.setData(data);
        return refreshOnlineStatusReq;
    }

    public static class RefreshOnlineStatus{

        /**
         * Both arrays are written under the JSON keys shown. Nothing here checks them for null or
         * compares their lengths.
         */
        @SerializedName("users")
        private String[] users;
        @SerializedName("appkeys")
        private String[] appkeys;

        public String[] getUsers() {
            return users;
        }

        public void setUsers(String[] users) {
            this.users = users;
        }

        public String[] getAppkeys() {
            return appkeys;
        }

        public void setAppkeys(String[] appkeys) {
            this.appkeys = appkeys;
        }
    }
}

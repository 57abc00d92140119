/*
 * Builds the request that hands team management to another member, under cid "transfer_managers"
 * and sid "team". The constructor sets both identifiers and an sq from SqManager; the static Build
 * wraps a TransferManager payload through setData. The payload names the team id, the from and to
 * accounts, fApp, and a leave flag.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;

public class TransferManagerReq extends BaseInfo<TransferManagerReq.TransferManager> {
    public static final String CID = "transfer_managers";
    public static final String SID = "team";

    public TransferManagerReq() {
        this.setCid(CID);
        this.setSid(SID);
        this.setSq(SqManager.get().generateSq());
    }

    /**
     * Always makes a new request through the constructor, so each result carries its own sq.
     */
    public static TransferManagerReq Build(TransferManager data){
        TransferManagerReq transferManagerReq = new TransferManagerReq();
        transferManagerReq.setData(data);
        return transferManagerReq;
    }

    public static class TransferManager {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("to")
        private String to;
        /**
         * A primitive boolean, so it always has a value and is false unless setLeave(true) is
         * called.
         */
        @SerializedName("leave")
        private boolean leave;
        @SerializedName("fApp")
        private String fApp;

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

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        /**
         * The getter for leave is named isLeave, following the usual boolean form, while the JSON
         * key stays "leave".
         */
        public boolean isLeave() {
            return leave;
        }

        public void setLeave(boolean leave) {
            this.leave = leave;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}

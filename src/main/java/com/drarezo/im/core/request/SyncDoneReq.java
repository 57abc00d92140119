package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.BaseInfo;

/**
 * The client has taken in the offline sync; data tells the server the timestamp of its cached settings.
 */
public class SyncDoneReq extends BaseInfo<SyncDoneReq.Data> {

    public static class Data {
        @SerializedName("setCacheTimestamp")
        private Long setCacheTimestamp;

        public Long getSetCacheTimestamp() {
            return setCacheTimestamp;
        }

        public void setSetCacheTimestamp(Long setCacheTimestamp) {
            this.setCacheTimestamp = setCacheTimestamp;
        }
    }
}

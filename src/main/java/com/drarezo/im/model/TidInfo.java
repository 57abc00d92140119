package com.drarezo.im.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

/**
 * Receipt of delivered messages: the transaction ids of one received batch, sent back so the server stops
 * redelivering them. A batch with no ids has nothing to confirm; one older than 30s goes anyway.
 */
public class TidInfo {
    /**
     * 30 * 1000 = 30000 ms.
     */
    private static final long TIME_OUT = 30 * 1000;

    @SerializedName("tids")
    private List<String> tids;
    /**
     * Transient, so Gson skips both; only tids goes on the wire. Each object gets its own id and
     * creation time.
     */
    private transient final String uniqueId = UUID.randomUUID().toString();
    private transient final long createTime = System.currentTimeMillis();

    public List<String> getTids() {
        return tids;
    }

    public void setTids(List<String> tids) {
        this.tids = tids;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isValid() {
        return tids != null && !tids.isEmpty();
    }

    /**
     * A batch with no ids never times out. The age must exceed 30000 ms, so exactly 30000 does not
     * count.
     */
    public boolean isTimeOut() {
        return isValid() && System.currentTimeMillis() - createTime > TIME_OUT;
    }

    @Override
    public String toString() {
        return "TidInfo{tids=" + tids + "}";
    }
}

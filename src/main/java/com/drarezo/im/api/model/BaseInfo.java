/*
 * Gson-mapped generic envelope. Gson can fill data with T only when the caller passes the full
 * parameterized type, for example through a TypeToken; otherwise data comes back as generic maps.
 */
package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every JSON frame: service id, command id, sequence number and the command's data.
 */
public class BaseInfo<T> {
    @SerializedName("sid")
    private String sid;
    @SerializedName("cid")
    private String cid;
    /**
     * Left at 0 when the JSON has no sq.
     */
    @SerializedName("sq")
    private int sq;
    @SerializedName("data")
    private T data;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSq() {
        return sq;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

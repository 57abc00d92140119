package com.drarezo.push.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the push service: status 0 is success.
 */
public class PushBindResult {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

package com.drarezo.mop.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One usage report as queued and sent: the topic it goes to, who and which app sent it and when it
 * was made.
 */
public abstract class AbsActionMsg {
    /**
     * The SerializedName values are the JSON keys, so renaming a field leaves the sent JSON
     * unchanged.
     */
    @SerializedName("topic")
    protected String topic;
    @SerializedName("action")
    protected String action;
    @SerializedName("emp_id")
    protected String empId;
    @SerializedName("app_key")
    protected String appkey;
    @SerializedName("app_name")
    protected String appName;
    /**
     * Set when the object is created, not when it is sent, so a queued report keeps its creation
     * time.
     */
    @SerializedName("createTimeStamp")
    protected long createTimeStamp = System.currentTimeMillis();

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}

/*
 * Plain holder of one SN write record: the SN, the operator's uid and the time, all strings with
 * getters and setters.
 */
package com.branoro.other.sncode.bean;

/**
 * 一次SN写码记录：SN、操作人、时间
 */
public class SnRecordInfo {
    private String sn;
    private String uid;
    private String time;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * A plain bean with a getter and setter for each of its four fields. success defaults to false, so
 * an event built without setSuccess reads as a failure.
 */
package com.branoro.luckymoney.event;

/**
 * The wallet's answer to paying a red packet.
 */
public class LmPayEvent {
    private boolean success;
    private String result;
    private String retinfo;
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(String retinfo) {
        this.retinfo = retinfo;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

/*
 * A plain bean filled through setters. Only rid, receiveId and receiveUid have getters; the other
 * five fields are written and never read back in this class. Any field left unset keeps its
 * default, 0 or null.
 */
package com.branoro.luckymoney.event;

/**
 * A paid red packet to send into the chat; its json is the message body, read back as
 * IMMessage.ElementLuckyMoney.
 */
public class LmChatEvent {
    private int rid;
    private String receiveId;
    private String receiveUid;
    private int lmType;
    private String reveiveIds;
    private int sendRecordId;
    private String sendId;
    private String message;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    public void setLmType(int lmType) {
        this.lmType = lmType;
    }

    public void setReveiveIds(String reveiveIds) {
        this.reveiveIds = reveiveIds;
    }

    public void setSendRecordId(int sendRecordId) {
        this.sendRecordId = sendRecordId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.branoro.luckymoney.event;

/**
 * A red packet was opened: the chat gets a notice, its json read back as
 * IMMessage.ElementSplitLucyMoney.
 */
public class LMSplitEvent {
    /**
     * The field names are the json keys the chat reads back, so renaming one breaks the notice.
     */
    private String sid;
    private String uid;
    private String sendToId;
    private String sendToName;
    private String splitName;
    private String rid;
    private String splitId;

    public LMSplitEvent(String sid, String uid, String sendToId, String sendToName, String splitName, String rid, String splitId) {
        this.sid = sid;
        this.uid = uid;
        this.sendToId = sendToId;
        this.sendToName = sendToName;
        this.splitName = splitName;
        this.rid = rid;
        this.splitId = splitId;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }
}

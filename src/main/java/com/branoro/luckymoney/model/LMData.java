package com.branoro.luckymoney.model;

import java.util.List;

/**
 * One red packet: who sent it (jid), its type, greeting, parts and amounts; createTime is
 * "yyyy-MM-dd HH:mm:ss". In the received list unitAmount is what the user got.
 */
public class LMData {
    private int rid;
    private String jid;
    private int type;
    private String message;
    private int quantity;
    /**
     * Set against quantity, it gives the parts still unopened: quantity 5 with receivedCount 3
     * leaves 2.
     */
    private int receivedCount;
    private double totalAmount;
    private double unitAmount;
    private String createTime;
    private String sendee;
    private int sendRecordId;
    private List<RedEnvelopeDtlsList> redEnvelopeDtlsList;

    public int getRid() {
        return rid;
    }

    public String getJid() {
        return jid;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getUnitAmount() {
        return unitAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendee() {
        return sendee;
    }

    public int getSendRecordId() {
        return sendRecordId;
    }

    public List<RedEnvelopeDtlsList> getRedEnvelopeDtlsList() {
        return redEnvelopeDtlsList;
    }
}

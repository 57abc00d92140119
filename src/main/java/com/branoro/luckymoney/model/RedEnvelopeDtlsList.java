package com.branoro.luckymoney.model;

/**
 * One opened part of a red packet: who opened it, when ("yyyy-MM-dd HH:mm:ss"), the amount, and
 * the thank-you message left for the sender.
 */
public class RedEnvelopeDtlsList {
    private String jid;
    private double amount;
    private String openTime;
    private String message;
    private boolean bestLuck;

    public String getJid() {
        return jid;
    }

    public double getAmount() {
        return amount;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The only setter, so the thank-you message is the one field changed after reading.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isBestLuck() {
        return bestLuck;
    }
}

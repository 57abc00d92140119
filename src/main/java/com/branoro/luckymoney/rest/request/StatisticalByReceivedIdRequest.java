package com.branoro.luckymoney.rest.request;

/**
 * Query for a year's totals of the red packets a user received.
 */
public class StatisticalByReceivedIdRequest {
    private String jid;
    private String year;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

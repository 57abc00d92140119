/*
 * Plain holder for the Result returned by getIDMSingleSignOnInfo: one int and two strings. Unlike
 * the other models here, it is not Parcelable, so it cannot be put in a Bundle as it is.
 */
package com.drarezo.muc.api.model;

public class IdmInfo {
    private int siamSupport;
    private String siamSsoBridge;
    private String siamtgt;

    public int getSiamSupport() {
        return siamSupport;
    }

    public void setSiamSupport(int siamSupport) {
        this.siamSupport = siamSupport;
    }

    public String getSiamSsoBridge() {
        return siamSsoBridge;
    }

    public void setSiamSsoBridge(String siamSsoBridge) {
        this.siamSsoBridge = siamSsoBridge;
    }

    public String getSiamtgt() {
        return siamtgt;
    }

    public void setSiamtgt(String siamtgt) {
        this.siamtgt = siamtgt;
    }
}

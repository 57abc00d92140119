/*
 * Four signing values, fixed in the constructor and never changed. LMBean builds one per rest
 * client and gives it to the interceptor, so every request of that client carries the same values.
 */
package com.branoro.luckymoney.model;

/**
 * The signing headers of the red packet service.
 */
public class LMHeaderInfo {
    private final String appKey;
    private final String nonce;
    /**
     * The sign is the MD5 of appKey + nonce + cnonce, as computed in LMBean, so changing any of
     * those three also requires a new sign.
     */
    private final String sign;
    private final String cnonce;

    public LMHeaderInfo(String appKey, String nonce, String sign, String cnonce) {
        this.appKey = appKey;
        this.nonce = nonce;
        this.sign = sign;
        this.cnonce = cnonce;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public String getCnonce() {
        return cnonce;
    }
}

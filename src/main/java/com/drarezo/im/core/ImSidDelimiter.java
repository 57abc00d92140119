/*
 * Joins an app key and a sid with "|", so "k1" and "s9" give "k1|s9".
 */
package com.drarezo.im.core;

/**
 * sid拼接相关
 */
public class ImSidDelimiter {
    public final static String createSidWithDelimiter(String fromAppKey, String sid) {
        return fromAppKey + getDelimiter() + sid;
    }

    public final static String getDelimiter() {
        return "|";
    }
}

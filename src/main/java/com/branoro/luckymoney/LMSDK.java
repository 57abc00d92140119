/*
 * Keeps three process-wide static strings behind plain getters and setters; each stays null until
 * its setter runs, and the setters and getters are not synchronized.
 */
package com.branoro.luckymoney;

public class LMSDK {
    private static String APPKEY;
    /*lmServer地址*/
    private static String LM_URL;
    private static String MC_WALLET;

    public static String getAPPKEY() {
        return APPKEY;
    }

    public static void setAPPKEY(String APP_KEY) {
        LMSDK.APPKEY = APP_KEY;
    }

    public static String getLmUrl() {
        return LM_URL;
    }

    public static void setLmUrl(String lmUrl) {
        LMSDK.LM_URL = lmUrl;
    }

    public static String getMcWallet() {
        return MC_WALLET;
    }

    public static void setMcWallet(String mcWallet) {
        LMSDK.MC_WALLET = mcWallet;
    }
}

/*
 * Process-wide static holder for several endpoint and delimiter strings, set through the static
 * setters and read through the getters. Each value stays null until its setter runs, and the most
 * recent setter call wins. Nothing here validates or persists values. The WSS and partner pair are
 * marked deprecated along with their accessors.
 */
package com.branoro.web;

public class Wrap {
    /**
     * Like every field here, this has no default and stays null until set.
     */
    private static String immApi;
    private static String WALLET_API;
    @Deprecated
    private static String WALLET_WSS;
    @Deprecated
    private static String WALLET_PARTNER;
    private static String sidDelimiter;
    private static String walletNewApi;

    public static String getImmApi() {
        return immApi;
    }

    public static void setImmApi(String immApi) {
        Wrap.immApi = immApi;
    }

    public static String getWalletApi() {
        return WALLET_API;
    }

    public static void setWalletApi(String walletApi) {
        WALLET_API = walletApi;
    }

    @Deprecated
    public static String getWalletWss() {
        return WALLET_WSS;
    }

    @Deprecated
    public static void setWalletWss(String walletWss) {
        WALLET_WSS = walletWss;
    }

    @Deprecated
    public static String getWalletPartner() {
        return WALLET_PARTNER;
    }

    @Deprecated
    public static void setWalletPartner(String walletPartner) {
        WALLET_PARTNER = walletPartner;
    }

    public static String getSidDelimiter() {
        return sidDelimiter;
    }

    public static void setSidDelimiter(String sidDelimiter) {
        Wrap.sidDelimiter = sidDelimiter;
    }

    public static String getWalletNewApi() {
        return walletNewApi;
    }

    public static void setWalletNewApi(String walletNewApi) {
        Wrap.walletNewApi = walletNewApi;
    }
}

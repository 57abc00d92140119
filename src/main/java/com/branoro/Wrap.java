/*
 * Static holder for addresses and settings given to feature modules at start-up. Each value is set
 * through its setter and read later through its getter, and stays null until its setter has run.
 */
package com.branoro;

/**
 * Server addresses and settings the app hands to its feature modules at start-up (IM REST api,
 * wallet services) and the separator of session ids.
 */
public final class Wrap {

    private static String immApi;
    /**
     * Separator used to split or join session ids; null until setSidDelimiter is called, so
     * readers must run after start-up has set it.
     */
    private static String sidDelimiter;
    private static String walletApi;
    /**
     * Wallet socket address, kept apart from the wallet REST address in walletApi.
     */
    private static String walletWss;
    private static String walletPartner;
    private static String walletNewApi;

    private Wrap() {
    }

    public static String getImmApi() {
        return immApi;
    }

    public static void setImmApi(String immApi) {
        Wrap.immApi = immApi;
    }

    public static String getSidDelimiter() {
        return sidDelimiter;
    }

    public static void setSidDelimiter(String sidDelimiter) {
        Wrap.sidDelimiter = sidDelimiter;
    }

    public static String getWalletApi() {
        return walletApi;
    }

    public static void setWalletApi(String walletApi) {
        Wrap.walletApi = walletApi;
    }

    public static String getWalletWss() {
        return walletWss;
    }

    public static void setWalletWss(String walletWss) {
        Wrap.walletWss = walletWss;
    }

    public static String getWalletPartner() {
        return walletPartner;
    }

    public static void setWalletPartner(String walletPartner) {
        Wrap.walletPartner = walletPartner;
    }

    public static String getWalletNewApi() {
        return walletNewApi;
    }

    public static void setWalletNewApi(String walletNewApi) {
        Wrap.walletNewApi = walletNewApi;
    }
}

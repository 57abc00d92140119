/*
 * Holds process-wide static settings (app key, host URL, image-text detail URL, session prefix and
 * callback) that are written through static setters and read by other code. getServiceId turns a
 * session string back into a numeric service id using the prefix.
 */
package com.branoro.serviceno;

public class SNSDK {
    public static String APPKEY;

    public static String SN_HOST;
    public static String SN_IMGTEXT_DETAIL_URL;

    public static String SESSION_PRE = "service_no_";

    public static SNCallback snCallback;

    /**
     * Removes every occurrence of the prefix and parses the rest, so "service_no_42" gives 42. A
     * non-numeric remainder or a null session throws inside the try, and the method returns -1.
     */
    public static int getServiceId(String session) {
        try {
            return Integer.parseInt(session.replace(SESSION_PRE, ""));
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getAPPKEY() {
        return APPKEY;
    }

    public static void setAPPKEY(String APPKEY) {
        SNSDK.APPKEY = APPKEY;
    }

    /**
     * @param url http
     */
    public static void setSnHost(String url) {
        SN_HOST = url;
    }
    public static String getSnHost() {
        return SNSDK.SN_HOST;
    }


    /**
     * @param url http
     */
    public static void setSnImgtextDetailUrl(String url) {
        SN_IMGTEXT_DETAIL_URL = url;
    }

    public static String getSnImgtextDetailUrl() {
        return SNSDK.SN_IMGTEXT_DETAIL_URL;
    }


    public static void setSNCallback(SNCallback cb) {
        snCallback = cb;
    }
}

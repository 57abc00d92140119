// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.utils;

public class StringUtil {
    /** Gives a URL without a scheme the http:// one. */
    public static String fixScheme(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }
}

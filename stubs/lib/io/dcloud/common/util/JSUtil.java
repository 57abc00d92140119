// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    /** Answers a page call: runs the page's callback with the status and message. */
    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        webview.evalJS("window.__JSUtil_execCallback && window.__JSUtil_execCallback(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(message) + "," + status + "," + keepCallback + ");");
    }
}

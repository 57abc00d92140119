// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
package io.dcloud.common.util;

public class BaseInfo {
    /** Where stream apps are downloaded (set by SDK.setGlobalDownloadsPath). */
    public static String sDownloadFullPath = "";
    public static boolean isStreamAppRuning = false;
}

// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
// Told about a web view: type -1 when it is made (before loading), 1 when its page has loaded.
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    int ON_WEBVIEW_READY = -1;
    int ON_PAGE_FINISHED = 1;

    Object onCallBack(int type, Object args);
}

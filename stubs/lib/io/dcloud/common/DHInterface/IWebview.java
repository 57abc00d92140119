// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
package io.dcloud.common.DHInterface;

public interface IWebview {
    IApp obtainApp();

    IFrameView obtainFrameView();

    boolean canGoBack();

    void goBackOrForward(int steps);

    void evalJS(String js);
}

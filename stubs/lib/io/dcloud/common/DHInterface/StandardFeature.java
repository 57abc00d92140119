// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
// The base of a native feature (plugin) whose methods the page calls with (IWebview, JSONArray).
package io.dcloud.common.DHInterface;

public class StandardFeature {
}

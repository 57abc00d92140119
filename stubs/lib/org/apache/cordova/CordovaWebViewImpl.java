// Stand-in for Apache Cordova: a CordovaWebView over an android.webkit.WebView. The page's cordova.js calls
// window._cordovaNative.exec(secret, service, action, callbackId, argsJson); results go back through
// cordova.callbackFromNative (evaluated in the page), so the message-queue calls answer nothing.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    private final WebView webView;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private PluginManager pluginManager;
    private CordovaPreferences preferences;

    public CordovaWebViewImpl(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (pluginManager != null) {
            throw new IllegalStateException();
        }
        this.preferences = preferences;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String exec(int bridgeSecret, String service, String action, String callbackId, String arguments) {
                pluginManager.exec(service, action, callbackId, arguments);
                return "";
            }

            @JavascriptInterface
            public void setNativeToJsBridgeMode(int bridgeSecret, int value) {
            }

            @JavascriptInterface
            public String retrieveJsMessages(int bridgeSecret, boolean fromOnlineEvent) {
                return "";
            }
        }, "_cordovaNative");
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return pluginManager != null;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        // A result with no callback id is dropped without a trace here, whereas Cordova's message
        // queue logs an error before dropping it.
        if (callbackId == null) {
            return;
        }
        String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + result.isOk() + ","
                + result.getStatus() + ",[" + result.getMessage() + "]," + result.getKeepCallback() + ");";
        uiHandler.post(() -> webView.evaluateJavascript(js, null));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        webView.destroy();
    }
}

package com.drarezo.webcore;

import android.content.Context;

import org.apache.cordova.CordovaPreferences;

/**
 * Web engine of the app's Cordova pages: makes the McWebView with the default clients, which a host may
 * replace with subclasses bound to this engine.
 */
public class McWebViewEngine {
    protected final McWebView webView;
    protected final CordovaPreferences preferences;

    public McWebViewEngine(Context context, CordovaPreferences preferences) {
        this.preferences = preferences;
        // The view gets this engine before the clients are set. Both clients hold the engine too,
        // so replacements can reach its view and preferences.
        webView = new McWebView(context, this);
        webView.setWebViewClient(new McWebViewClient(this));
        webView.setWebChromeClient(new McWebViewChromeClient(this));
    }

    public McWebView getView() {
        return webView;
    }
}

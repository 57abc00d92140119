package com.drarezo.webcore;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView a McWebViewEngine drives; Cordova's CordovaWebView wraps it and hands it out as its view.
 */
public class McWebView extends WebView {
    /**
     * The engine that made this view, so code holding only the view can reach it.
     */
    private final McWebViewEngine parentEngine;

    public McWebView(Context context, McWebViewEngine parentEngine) {
        super(context);
        this.parentEngine = parentEngine;
    }

    public McWebViewEngine getParentEngine() {
        return parentEngine;
    }
}

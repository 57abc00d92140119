package com.drarezo.webcore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Default page client: web and local pages load in this view (the url given, which a host may have filled
 * in), any other scheme (tel:, market:, intent targets) goes to the app that handles it.
 */
public class McWebViewClient extends WebViewClient {
    protected final McWebViewEngine parentEngine;

    public McWebViewClient(McWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web and file pages load in this view; returning true stops the WebView loading them a
        // second time.
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
            view.loadUrl(url);
            return true;
        }
        try {
            // NEW_TASK because the view's context need not be an Activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // With no app for the scheme, false lets the WebView handle the url itself.
            return false;
        }
        return true;
    }
}

package com.drarezo.webcore;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Default chrome client of a McWebViewEngine's view; pages may ask for the location.
 */
public class McWebViewChromeClient extends WebChromeClient {
    protected final McWebViewEngine parentEngine;

    public McWebViewChromeClient(McWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Every origin is granted location access. retain false means the grant is not remembered
        // and is asked again next time.
        callback.invoke(origin, true, false);
    }
}

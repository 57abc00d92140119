// Stand-in for Apache Cordova: the web view that hosts the plugins and receives their results.
package org.apache.cordova;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    Context getContext();

    void loadUrl(String url);

    void sendPluginResult(PluginResult result, String callbackId);

    PluginManager getPluginManager();

    CordovaPreferences getPreferences();

    void handleDestroy();
}

/*
 * Collects every PluginResult a plugin sends, instead of handing it to a web view, so a test can
 * read the answers in order. last() gives the newest answer.
 */
package com.branoro.web.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

import java.util.ArrayList;
import java.util.List;

/** A page's callback that keeps what the plugin answered. */
class RecordingCallback extends CallbackContext {
    final List<PluginResult> results = new ArrayList<>();

    RecordingCallback() {
        super("test", null);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
        results.add(pluginResult);
    }

    PluginResult last() {
        // If nothing has been sent yet, this is get(-1), which throws IndexOutOfBoundsException.
        return results.get(results.size() - 1);
    }
}

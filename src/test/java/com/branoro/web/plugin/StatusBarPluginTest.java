/*
 * Builds a bare Cordova web view around a plain activity with only the status bar plugin
 * registered, then calls that plugin through the PluginManager as a page would. answerTo runs an
 * action, idles the main looper and returns the last JavaScript the web view evaluated, which is
 * where Cordova writes callback answers.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusBarPluginTest {
    private WebView webView;
    private PluginManager pluginManager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        CordovaWebViewImpl appView = new CordovaWebViewImpl(webView);
        // The plugin is registered under the service name StatusBar and is not loaded at start-up.
        appView.init(new CordovaInterfaceImpl(activity),
                Collections.singletonList(new PluginEntry("StatusBar", StatusBarPlugin.class.getName(), false)),
                new CordovaPreferences());
        pluginManager = appView.getPluginManager();
    }

    private String answerTo(String action, String callbackId) {
        pluginManager.exec("StatusBar", action, callbackId, "[]");
        // The answer is delivered on the main looper, so the looper is idled before the script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void ready_isAnsweredThroughTheCallback() {
        // _ready answers true with status 1 under the given callback id.
        assertEquals("cordova.callbackFromNative(\"StatusBar1\",true,1,[true],false);", answerTo("_ready", "StatusBar1"));
    }

    @Test
    public void aBackgroundColourThatIsNoColourDoesNotCrashTheApp() throws Exception {
        // The call runs on a thread of its own, as bridge calls do, with a string that is no
        // colour. The test passes if neither this call nor the main-thread work it queues throws.
        Thread bridge = new Thread(() -> pluginManager.exec("StatusBar", "backgroundColorByHexString", "StatusBar2", "[\"blue-ish\"]"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

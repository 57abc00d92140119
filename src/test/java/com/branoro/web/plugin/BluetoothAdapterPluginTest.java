/*
 * Drives BluetoothAdapterPlugin through a real Cordova web view on a Robolectric activity. Actions
 * go through the PluginManager the way a page's bridge call would, and each answer is read back
 * from the shadow WebView's last evaluated JavaScript. The scan test starts from a disabled
 * adapter and feeds a found-device broadcast into the open scan callback. It then stops the scan
 * and checks that the same broadcast produces no further message. The state test checks that
 * asking for the state leaves a disabled adapter off.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A page scans for Bluetooth devices; each one the adapter finds reaches the page until it stops the scan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothAdapterPluginTest {

    /** The adapter's discovery reports a device to the receivers registered for it. */
    private static void found(BluetoothDevice device) {
        // Sending ACTION_FOUND through the application context reaches whatever receiver the
        // plugin registered for it. Delivery is queued on the main looper, not run inline.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Robolectric's main looper is paused, so without this idle the broadcast stays queued and
        // the last evaluated script would still be the previous message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foundDevicesReachThePageUntilTheScanStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        CordovaWebViewImpl appView = new CordovaWebViewImpl(webView);
        // Registers only this plugin; with onload false it is created lazily on its first exec
        // rather than during init.
        appView.init(new CordovaInterfaceImpl(activity), Collections.singletonList(
                new PluginEntry("BluetoothAdapterPlugin", BluetoothAdapterPlugin.class.getName(), false)), new CordovaPreferences());
        PluginManager pluginManager = appView.getPluginManager();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Starting disabled is what lets the scan test prove that scanBLEDevices switches the
        // adapter on by itself.
        adapter.disable();

        // The callback id is echoed as the first argument of callbackFromNative, which is how the
        // answer is matched to this call.
        pluginManager.exec("BluetoothAdapterPlugin", "scanBLEDevices", "Bt1", "[]");
        assertTrue(adapter.isEnabled());
        assertTrue(adapter.isDiscovering());
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Door sensor");
        found(device);
        // Status 1 is Cordova's OK, and the trailing true is keepCallback, so Bt1 stays open for
        // further devices. Each device arrives as a one-element array holding its mac, name and
        // state.
        assertEquals("cordova.callbackFromNative(\"Bt1\",true,1,[{\"mac\":\"00:11:22:33:44:55\",\"name\":\"Door sensor\",\"state\":0}],true);",
                shadowOf(webView).getLastEvaluatedJavascript());

        pluginManager.exec("BluetoothAdapterPlugin", "stopScan", "Bt2", "[]");
        assertFalse(adapter.isDiscovering());
        // If the plugin still listened after stopScan, this second broadcast would push a new Bt1
        // message and replace Bt2's answer as the last script.
        found(device);
        // keepCallback false: the stop answer closes Bt2 at once.
        assertEquals("cordova.callbackFromNative(\"Bt2\",true,1,[\"OK\"],false);", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void theStateOfAnAdapterThatIsOffIsReadWithoutSwitchingItOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        CordovaWebViewImpl appView = new CordovaWebViewImpl(webView);
        appView.init(new CordovaInterfaceImpl(activity), Collections.singletonList(
                new PluginEntry("BluetoothAdapterPlugin", BluetoothAdapterPlugin.class.getName(), false)), new CordovaPreferences());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();

        appView.getPluginManager().exec("BluetoothAdapterPlugin", "getBlueToothState", "Bt3", "[]");
        // Idles in case the plugin posts its answer to the main thread instead of sending it
        // inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cordova.callbackFromNative(\"Bt3\",true,1,[\"BlueToothStatePoweredOff\"],false);",
                shadowOf(webView).getLastEvaluatedJavascript());
        // Proves that reading the state did not switch the adapter on.
        assertFalse(adapter.isEnabled());
    }
}

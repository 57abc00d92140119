/*
 * Tests the web barcode plugin's scan action. With the camera permission granted, executing scan
 * must start CaptureActivity for a result. A QR result decoded there must then reach the page's
 * callback as JSON with the text and the format. The page is a plain FragmentActivity wrapped in a
 * CordovaInterfaceImpl, and results are caught by overriding sendPluginResult.
 */
package com.branoro.brcode.activity;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import com.branoro.web.plugin.MideaBarcodePlugin;
import com.drarezo.start.StartTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's scan asks the main process for the camera, opens the capture screen, and the code read there reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest extends StartTestSupport {

    @Test
    public void aScannedCodeReachesThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(page);
        MideaBarcodePlugin plugin = new MideaBarcodePlugin();
        // Initialization binds the plugin to cordova, so its activity start shows up on the page's
        // shadow below.
        plugin.privateInitialize("MideaBarcodePlugin", cordova, null, null);
        List<PluginResult> results = new ArrayList<>();
        // The callback collects every PluginResult; the first one is parsed after the capture
        // screen returns.
        plugin.execute("scan", new JSONArray("[0,0]"), new CallbackContext("scan1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                results.add(result);
            }
        });
        ShadowActivity.IntentForResult scan = null;
        // The loop idles the main looper every 20 ms until a started-for-result intent appears or
        // 20 s pass; on a timeout scan stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 20000; scan == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(page.getMainLooper()).idle();
            scan = shadowOf(page).getNextStartedActivityForResult();
        }
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Only create is called, so the capture screen never reaches onResume.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).create().get();
        capture.onResult(new Result("MC-42", null, null, BarcodeFormat.QR_CODE));
        assertTrue(capture.isFinishing());
        // Handing the request code, result code and intent to cordova delivers the scan to the
        // plugin, which sends the PluginResult whose message is parsed below.
        cordova.onActivityResult(scan.requestCode, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        JSONObject code = new JSONObject(results.get(0).getMessage());
        assertEquals("MC-42", code.getString("text"));
        assertEquals("QR_CODE", code.getString("format"));
    }
}

/*
 * Builds a QR image of a URL through MideaBarcodePlugin and feeds its base64 back to the recognise
 * and contains actions. Native graphics mode gives real bitmaps, so encoding and decoding run on
 * actual pixels. The plugin is created directly on a bare activity, without a web view, and
 * answers are read from a RecordingCallback.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import com.branoro.luckymoney.ModulesTestApp;

import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** A page builds a QR image of its text and the plugin recognises that image back to the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MideaBarcodePluginTest {

    @Test
    public void builtQrImageIsRecognisedBack() throws Exception {
        // On a device DCIM lies under the external storage root that the app's FileProvider shares; Robolectric keeps them apart
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MideaBarcodePlugin plugin = new MideaBarcodePlugin();
        // Only the Cordova interface is given; the web view and preferences are null, so these
        // actions must not depend on them.
        plugin.privateInitialize("MideaBarcodePlugin", new CordovaInterfaceImpl(host), null, null);
        RecordingCallback callback = new RecordingCallback();
        // With applogo set, the image must still decode back to the same text.
        plugin.execute("buildQRcodeImage", new JSONArray("[{\"content\":\"https://127.0.0.1/pay?o=42\",\"applogo\":true}]"), callback);
        // The build answer is a JSON object whose base64 field carries the image.
        JSONObject image = new JSONObject(callback.last().getMessage());
        JSONArray base64 = new JSONArray().put(image.getString("base64"));
        plugin.execute("recognizeQRCodeImage", base64, callback);
        // The recognised text comes back JSON-quoted, as a string message.
        assertEquals(JSONObject.quote("https://127.0.0.1/pay?o=42"), callback.last().getMessage());
        plugin.execute("containsQRCodeInImage", base64, callback);
        // "1" is the answer when a code is found in the image.
        assertEquals("1", callback.last().getMessage());
    }
}

/*
 * Round-trips a text through the finance plugin's AES actions. The text is encrypted with a fixed
 * key and IV, and the cipher is then decrypted with the same pair, which must give the original
 * text back. Each answer is caught by a RecordingCallback and read from its last result.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.drarezo.base.McTestApplication;

import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class MideaFinancePluginTest {
    /**
     * Builds the one-object argument array that both actions take. The key and IV are 16
     * characters each, which is the size of an AES-128 key and of the AES block an IV must fill.
     */
    private static JSONArray args(String data) throws Exception {
        return new JSONArray().put(new JSONObject().put("key", "0123456789abcdef").put("iv", "fedcba9876543210").put("data", data));
    }

    @Test
    public void aesEncryptedDataDecryptsToTheSameText() throws Exception {
        MideaFinancePlugin plugin = new MideaFinancePlugin();
        plugin.privateInitialize("MideaFinancePlugin", new CordovaInterfaceImpl(Robolectric.buildActivity(Activity.class).setup().get()), null, null);
        RecordingCallback encrypted = new RecordingCallback();
        plugin.execute("AESEncrypt", args("pay 12.50"), encrypted);
        // The encrypt answer's message is a JSON string literal with its quotes. Wrapping it in
        // brackets and parsing it as an array gives the bare cipher text.
        String cipher = new JSONArray("[" + encrypted.last().getMessage() + "]").getString(0);
        assertNotEquals("pay 12.50", cipher);
        RecordingCallback decrypted = new RecordingCallback();
        plugin.execute("AESDecrypt", args(cipher), decrypted);
        // The expected value includes quotes because the result message is the JSON encoding of
        // the decrypted string.
        assertEquals("\"pay 12.50\"", decrypted.last().getMessage());
    }
}

/*
 * Calls the sale plugin's getBase64s directly on a plain activity, built without a web view. One
 * test serves a content uri through the shadow ContentResolver as a stream that arrives in two
 * parts. The other passes a path in the app's private folder and expects an error.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import org.apache.cordova.CordovaInterfaceImpl;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A page reads a picked photo whole, as its provider streams it, but not the app's own files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MideaSalePluginTest {

    /**
     * The CordovaInterface wraps the host; the web view and preferences are null because
     * getBase64s needs only the activity.
     */
    private static MideaSalePlugin plugin(Activity host) {
        MideaSalePlugin plugin = new MideaSalePlugin();
        plugin.privateInitialize("MideaSalePlugin", new CordovaInterfaceImpl(host), null, null);
        return plugin;
    }

    @Test
    public void getBase64sReadsAPickedPhotoToItsEnd() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Uri picked = Uri.parse("content://com.example.photos/photos/7");
        // A read on a SequenceInputStream returns bytes from its current part only, so the plugin
        // must read to end of stream to encode "pho" and "to" together.
        shadowOf(host.getContentResolver()).registerInputStream(picked, new SequenceInputStream(
                new ByteArrayInputStream("pho".getBytes(StandardCharsets.UTF_8)), new ByteArrayInputStream("to".getBytes(StandardCharsets.UTF_8))));
        RecordingCallback callback = new RecordingCallback();
        plugin(host).execute("getBase64s", new JSONArray().put(picked.toString()), callback);
        // The expected value is the one the common-plugin test expects for the five bytes "photo",
        // so any partial read fails here.
        assertEquals("{\"base64\":[\"cGhvdG8=\"]}", callback.last().getMessage());
    }

    @Test
    public void getBase64sDoesNotReadTheAppsOwnFiles() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File own = new File(host.getFilesDir(), "notes.txt");
        Files.write(own.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
        RecordingCallback callback = new RecordingCallback();
        // A raw path into getFilesDir is refused, so the last result sent is not OK.
        plugin(host).execute("getBase64s", new JSONArray().put(own.getPath()), callback);
        assertFalse(callback.last().isOk());
    }
}

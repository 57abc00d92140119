/*
 * A process-wide singleton holding two values that one page sets and the next reads, plus a
 * gallery saver. saveImageToGallery runs on a new thread. It decodes the image from a data URI or
 * downloads it, inserts a JPEG entry into MediaStore, writes the bitmap into it, then posts the
 * callback to the main looper.
 */
package com.branoro.commonui.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.drarezo.log.MLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Extras handed to the next H5 page of this process (plain and from a scan), and saving an
 * image a page gives (a URL or a base64 data URI) to the gallery.
 */
public class PluginUtil {
    private static PluginUtil instance;
    private JSONObject extras;
    private String scanExtras;

    public interface SaveGalleryCallback {
        void onResult();
    }

    public static synchronized PluginUtil getInstance(Context context) {
        // Synchronized, so there is one instance per process even when callers race.
        if (instance == null) instance = new PluginUtil();
        return instance;
    }

    public JSONObject getExtras() {
        // A value stays until it is set again; reading it does not clear it.
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public String getScanExtras() {
        return scanExtras;
    }

    public void setScanExtras(String scanExtras) {
        this.scanExtras = scanExtras;
    }

    /** Saves on a worker thread and calls back on the main thread, whether or not it worked. */
    public void saveImageToGallery(Context context, String image, SaveGalleryCallback callback) {
        // The application context outlives the calling screen, so the worker thread keeps no
        // activity alive.
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                Bitmap bitmap;
                if (image.startsWith("data:")) {
                    // Only the part after the first comma is decoded, e.g.
                    // "data:image/png;base64,<data>" gives <data>. Without a comma, indexOf is -1
                    // and the whole string is decoded.
                    byte[] bytes = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else {
                    // Any other string is opened as a URL; a malformed one throws and ends in the
                    // catch.
                    try (InputStream in = new URL(image).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
                ContentValues values = new ContentValues();
                // The file name comes from the current time, and the image is stored as JPEG
                // whatever its source format.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                try (OutputStream out = app.getContentResolver().openOutputStream(
                        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                    // Quality 100. A null bitmap from failed decoding throws here and is only
                    // logged.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } catch (Exception e) {
                MLog.e(e);
            }
            // Posted after the try, so the callback runs on success and failure alike and can't
            // tell them apart.
            new Handler(Looper.getMainLooper()).post(callback::onResult);
        }).start();
    }
}

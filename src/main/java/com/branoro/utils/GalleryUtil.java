/*
 * Copies an image file into the shared gallery through MediaStore, either byte for byte or
 * re-encoded with a watermark drawn over it. Every failure, including a missing context or path,
 * ends in null rather than an exception.
 */
package com.branoro.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarezo.log.MLog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class GalleryUtil {
    private GalleryUtil() {
    }

    /** Adds the image file to the gallery; returns its gallery Uri as text, or null on failure. */
    public static String saveImageToGallery(Context context, String filePath) {
        return saveImageToGallery(context, filePath, null);
    }

    /** Like saveImageToGallery, with the watermark drawn over the image first (when given). */
    public static String saveImageToGallery(Context context, String filePath, Drawable waterMark) {
        if (context == null || filePath == null) return null;
        ContentValues values = new ContentValues();
        // The display name is the text after the last '/', or the whole path when it has none; the
        // MIME type is image/png only for a name ending in .png.
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return null;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (waterMark == null) {
                    try (InputStream in = new FileInputStream(filePath)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
                } else {
                    // The copy gives a mutable bitmap, which Canvas needs. An unreadable file
                    // makes decodeFile return null, and the exception that follows is caught below
                    // as a failure.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath).copy(Bitmap.Config.ARGB_8888, true);
                    // Bounds equal to the image's size stretch the watermark over the whole
                    // picture.
                    waterMark.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    waterMark.draw(new Canvas(bitmap));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            return uri.toString();
        } catch (Exception e) {
            MLog.e(e);
            return null;
        }
    }
}

package com.branoro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branoro.model.ImageSizeInfo;
import com.drarezo.util.SizeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapUtil {
    private static final int MAX_SIDE = 1280;
    /** The size a picture is shown at while its own size is unknown. */
    public static final ImageSizeInfo DEF_IMAGE_SIZE_INFO = new ImageSizeInfo(360, 360);

    private BitmapUtil() {
    }

    /** {width, height} of an image file, read without decoding its pixels. */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled; both are -1 when the
        // file can't be decoded.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap loadBitmap(InputStream in) {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                // Closes the stream even when decoding throws, so the caller's stream is always
                // used up.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The bitmap as JPEG bytes to read. */
    public static InputStream bitmap2InputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Writes the bitmap as PNG (".png" paths) or JPEG; false when that fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates missing parent folders; a failure then surfaces as the FileOutputStream's
        // IOException.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A copy of the image scaled to at most 1280 px on its longer side, as JPEG in the app's
     * cache; the original path when it is small enough or can't be read.
     */
    public static String compressImage(Context context, String path) {
        int[] size = getImageWidthHeight(path);
        int longer = Math.max(size[0], size[1]);
        // An unreadable file gives -1, so its path comes back unchanged.
        if (longer <= MAX_SIDE) return path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Doubles the sample size while the decoded longer side stays at least 1280: for 5000 px,
        // 2 gives 2500, 4 would give 1250, so it stops at 2.
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        // The exact scale for the rest: 2500 px decoded gives 0.512, so the longer side ends at
        // 1280.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // Every call writes a new file in the cache dir; nothing here deletes it.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        return saveBitmap(bitmap, out.getAbsolutePath()) ? out.getAbsolutePath() : path;
    }

    /**
     * The size a chat image is shown at: its own size within 120x120 dp to 200x200 dp, keeping
     * its aspect ratio; unknown sizes get the smallest box.
     */
    public static ImageSizeInfo calculateImageSize(Context context, int width, int height) {
        int max = SizeUtils.dp2px(context, 200), min = SizeUtils.dp2px(context, 120);
        // Zero, negative or unknown sizes get a 120 dp square.
        if (width <= 0 || height <= 0) return new ImageSizeInfo(min, min);
        // Shrinks so neither side exceeds 200 dp, never enlarging: at density 1, 1000x500 gives
        // 0.2, so 200x100.
        float scale = Math.min(1f, Math.min((float) max / width, (float) max / height));
        float w = width * scale, h = height * scale;
        // Enlarges small images until the longer side reaches 120 dp: 60x40 becomes 120x80.
        float up = Math.max(1f, Math.min((float) min / w, (float) min / h));
        return new ImageSizeInfo(Math.min(max, Math.round(w * up)), Math.min(max, Math.round(h * up)));
    }
}

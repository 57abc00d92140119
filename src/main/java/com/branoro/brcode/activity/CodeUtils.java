/*
 * Decodes codes in bitmaps by turning their ARGB pixels into a luminance source. That source is
 * binarised and read with a fresh MultiFormatReader. decode turns every failure into null, so
 * callers test the result rather than catch. analyzeBitmap uses the try-harder hybrid pass and
 * reports through a callback. The camera scanner reuses decode with its own cropped frames.
 */
package com.branoro.brcode.activity;

import android.graphics.Bitmap;

import com.branoro.brcode.result.AnalyzeCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes QR codes and barcodes in bitmaps with ZXing.
 */
public class CodeUtils {

    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback analyzeCallback) {
        // A null bitmap goes straight to onAnalyzeFailed without decoding.
        Result result = bitmap == null ? null : scanQRImageZXing(bitmap);
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(bitmap, result);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    /** The QR-only pass (the ZBar one on devices): binarised with a global histogram. */
    public static Result scanQRImageZbar(Bitmap bitmap) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are tried in this pass.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        return decode(new BinaryBitmap(new GlobalHistogramBinarizer(source(bitmap))), hints);
    }

    public static Result scanQRImageZXing(Bitmap bitmap) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for more thorough searching; the UTF-8 hint sets how the text
        // bytes are read.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return decode(new BinaryBitmap(new HybridBinarizer(source(bitmap))), hints);
    }

    static Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, Object> hints) {
        try {
            // The reader throws when no code is found, and the catch maps that to null.
            return new MultiFormatReader().decode(binaryBitmap, hints);
        } catch (Exception e) {
            return null;
        }
    }

    private static LuminanceSource source(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000x1000 bitmap needs 1,000,000 ints, about 4 MB.
        int[] pixels = new int[width * height];
        // Stride equals width, so rows are packed one after another from offset 0.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new RGBLuminanceSource(width, height, pixels);
    }
}

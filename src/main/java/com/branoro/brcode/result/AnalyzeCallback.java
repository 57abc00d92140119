package com.branoro.brcode.result;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * Outcome of decoding a code from a camera frame or a picture.
 */
public interface AnalyzeCallback {
    /**
     * A null result is treated as a failed scan by MideaScanCallback.
     */
    void onAnalyzeSuccess(Bitmap mBitmap, Result result);

    void onAnalyzeFailed();
}

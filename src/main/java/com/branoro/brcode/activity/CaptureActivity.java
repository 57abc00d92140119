/*
 * Runs a live scanner. The camera opens once the preview surface exists and is released when the
 * surface goes. Preview frames arrive on the main thread, and at most one is decoded at a time on
 * a single background thread. Frames that arrive while a decode is running are dropped. Each
 * decode reads a centred square of the frame. A hit goes back to the main thread, where onResult
 * acts only once, gives feedback, hands the code on and finishes. The decoding thread is stopped
 * in onDestroy.
 */
package com.branoro.brcode.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.branoro.brcode.ZXingLibrary;
import com.branoro.brcode.result.MideaScanCallback;
import com.branoro.connect.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The scanner: decodes the camera preview with ZXing. Started with extra "from" = "1" (the H5
 * plugin) it returns SCAN_RESULT / SCAN_RESULT_TYPE; otherwise the app handles the code itself.
 * Extras "voice" and "vibrator" (1 = on) choose the feedback on success.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only from a successful surfaceCreated until surfaceDestroyed.
     */
    private Camera camera;
    /**
     * A single thread keeps decodes one at a time and off the main thread.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * True from when a frame is claimed until its decode ends.
     */
    private final AtomicBoolean decoding = new AtomicBoolean();
    /**
     * Read and set only on the main thread, where preview callbacks and onResult both run.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back camera; the next call then throws
            // and lands in the catch like any other failure.
            camera = Camera.open();
            // Only rotates what is shown; the frame bytes stay in sensor orientation, which the
            // square crop in decode does not depend on.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, R.string.scan_camera_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // compareAndSet claims the single decode slot. A frame that loses the race is dropped
        // rather than queued, so the backlog never grows.
        if (done || !decoding.compareAndSet(false, true)) {
            return;
        }
        // The preview size is read here on the main thread and captured with the frame for the
        // background task.
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(() -> {
            Result result = decode(data, size.width, size.height);
            // Freed before posting so the next frame can start at once; if this one succeeded,
            // done stops the others.
            decoding.set(false);
            if (result != null) {
                // Results are handled on the main thread.
                runOnUiThread(() -> onResult(result));
            }
        });
    }

    static Result decode(byte[] data, int width, int height) {
        // Example: a 1280x720 preview gives a frame of 720*5/8 = 450, or 720 with max width on.
        int frame = ZXingLibrary.isMaxWidth() ? Math.min(width, height) : Math.min(width, height) * 5 / 8;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                (width - frame) / 2, (height - frame) / 2, frame, frame, false);
        // No hints; a null return just means this frame had no code and scanning goes on.
        return CodeUtils.decode(new BinaryBitmap(new HybridBinarizer(source)), null);
    }

    void onResult(Result result) {
        // Several decodes can post results before done is set; only the first is acted on.
        if (done) {
            return;
        }
        done = true;
        Intent in = getIntent();
        // Both extras default to 1, so sound and vibration are on when the caller omits them.
        if (in.getIntExtra("voice", 1) == 1) {
            // Volume 80 out of 100, beep of 150 ms.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (in.getIntExtra("vibrator", 1) == 1 && vibrator != null) {
            // 200 ms of vibration.
            vibrator.vibrate(200);
        }
        if ("1".equals(in.getStringExtra("from"))) {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText())
                    .putExtra("SCAN_RESULT_TYPE", result.getBarcodeFormat().toString()));
        } else {
            // No bitmap is passed because preview frames are not kept as images.
            new MideaScanCallback(this).onAnalyzeSuccess(null, result);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running decode and discards any queued one.
        decoder.shutdownNow();
        super.onDestroy();
    }
}

/*
 * Shows the signed-in user's name and renders the uid extra as a 512-pixel QR bitmap; if encoding
 * fails, the screen closes.
 */
package com.drarezo.me.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.drarezo.muc.api.MucSdk;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

/**
 * The user's QR card: the name and a QR code that holds the "uid" extra, for others to scan.
 */
public class MyQrCodeActivity extends McBaseActivity {
    private static final int SIZE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        setToolbarTitle(R.string.wp_my_qrcode);
        String uid = getIntent().getStringExtra("uid");
        if (MucSdk.curUserInfo() != null) {
            ((TextView) findViewById(R.id.my_qrcode_name)).setText(MucSdk.curUserInfo().getName());
        }
        // A missing extra is swapped for an empty string before encoding, so encode never receives
        // null.
        try {
            ((ImageView) findViewById(R.id.my_qrcode_iv)).setImageBitmap(encode(uid == null ? "" : uid));
        } catch (WriterException e) {
            finish();
        }
    }

    private static Bitmap encode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Fills row by row: pixel (x, y) lands at y * SIZE + x, so x = 3, y = 2 gives
                // 1027; set modules are black and the rest white.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 has no alpha and uses two bytes per pixel, which is enough for a black and white
        // image.
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.RGB_565);
    }
}

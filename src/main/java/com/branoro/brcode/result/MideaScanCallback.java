/*
 * Turns a decode result into what the user sees. onAnalyzeSuccess passes the decoded text to
 * onAnalyzeText, which shows the failure toast for null or empty text, opens http/https links
 * through the web-link helper and shows any other text in a dialog. The held context is used for
 * toasts, dialogs and opening links alike.
 */
package com.branoro.brcode.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.branoro.connect.R;
import com.drarezo.decorate.WebLinkHelperKt;
import com.google.zxing.Result;

/**
 * The app's handling of a scanned code: a web link opens in the app's web page, any other text is
 * shown to the user.
 */
public class MideaScanCallback implements AnalyzeCallback {
    private final Context context;

    public MideaScanCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
        // A null result is treated as empty text, so it ends in the failure toast instead of
        // throwing.
        onAnalyzeText(result == null ? null : result.getText());
    }

    @Override
    public void onAnalyzeFailed() {
        Toast.makeText(context, R.string.scan_failed, Toast.LENGTH_SHORT).show();
    }

    public void onAnalyzeText(String text) {
        if (TextUtils.isEmpty(text)) {
            onAnalyzeFailed();
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            WebLinkHelperKt.toWeb(text, context, true, null);
        } else {
            new AlertDialog.Builder(context).setTitle(R.string.scan_result).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}

/*
 * Shows toasts through one shared Toast that each new call cancels and replaces, built from the
 * application context. The work runs directly on the main thread, or is posted to a main-looper
 * Handler from other threads, so the field is only touched on the main thread.
 */
package com.drarezo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short and long toasts, shown on the main thread from any thread; a new toast replaces the one
 * still showing.
 */
public final class ToastUtils {
    /**
     * Read and written only inside the main-thread runnable.
     */
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, @StringRes int resId) {
        // The string is resolved on the caller's thread before posting.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, @StringRes int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        // A null context or text shows nothing.
        if (context == null || text == null) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = () -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(app, text, duration);
            toast.show();
        };
        // A direct run on the main thread shows the toast before show returns.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}

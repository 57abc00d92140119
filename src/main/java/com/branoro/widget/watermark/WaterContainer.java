package com.branoro.widget.watermark;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

/** Puts a watermark over a view (as its foreground); an empty text takes it away again. */
public final class WaterContainer {
    private WaterContainer() {
    }

    public static void wrap(View view, String text) {
        if (view == null) return;
        // Replaces any foreground the view had; null or empty text leaves it with none.
        view.setForeground(TextUtils.isEmpty(text) ? null : new WaterMarkDrawable(text));
    }

    /** The watermark over the view, or null when it has none. */
    public static Drawable getWaterDrawable(View view) {
        Drawable foreground = view == null ? null : view.getForeground();
        // Any other foreground, not a watermark, counts as none.
        return foreground instanceof WaterMarkDrawable ? foreground : null;
    }
}

package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * A web page's watermark: the text in the page's colour ("#AARRGGBB" or "#RRGGBB"; unreadable or
 * missing gives a faint grey) and size in sp.
 */
public class WaterMarkDrawable extends com.branoro.widget.watermark.WaterMarkDrawable {
    public WaterMarkDrawable(String text, String textColor, float textSize, Context context) {
        // A size of zero or less falls back to 14 sp.
        super(text, parseColor(textColor), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize > 0 ? textSize : 14, context.getResources().getDisplayMetrics()));
    }

    private static int parseColor(String color) {
        try {
            // Any parse failure falls back to black at about a tenth opacity (alpha 0x1A).
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0x1A000000;
        }
    }
}

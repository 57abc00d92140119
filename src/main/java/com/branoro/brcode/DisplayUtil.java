/*
 * Keeps screen size and density in static fields filled once by init. dip2px converts dp to pixels
 * using the density of the context it is given.
 */
package com.branoro.brcode;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics of the scanner and dp to px conversion.
 */
public class DisplayUtil {
    /**
     * All three stay 0 until init has been called.
     */
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
        density = dm.density;
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5 = 28.0, so 28.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

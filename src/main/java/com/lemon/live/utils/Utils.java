/*
 * Converts dp to pixels for the current screen density.
 */
package com.lemon.live.utils;

import android.content.Context;

public class Utils {
    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 rounds: 3dp at density 1.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

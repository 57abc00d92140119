package com.branoro.brcode;

import android.content.Context;

/**
 * Set-up of the scanner: the screen metrics the scan frame is sized from, and whether the frame
 * takes the full screen width (for wide barcodes).
 */
public class ZXingLibrary {
    /**
     * False: the scan frame is 5/8 of the shorter preview side. True: the whole shorter side.
     */
    private static boolean maxWidth;

    public static void initDisplayOpinion(Context context) {
        DisplayUtil.init(context);
    }

    public static void enableMaxWith(boolean enable) {
        maxWidth = enable;
    }

    public static boolean isMaxWidth() {
        return maxWidth;
    }
}

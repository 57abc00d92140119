package com.branoro.common.sdk.util;

import android.app.Activity;

import com.drarezo.util.KeyboardUtils;

/** System helpers of the common SDK. */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}

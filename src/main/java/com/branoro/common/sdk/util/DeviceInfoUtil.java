package com.branoro.common.sdk.util;

import android.content.Context;

import com.drarezo.util.DeviceUtils;

public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    /** A stable id of this device for this app (the Android ID). */
    public static String getDeviceId(Context context) {
        // The Android ID changes when the device is factory reset.
        return DeviceUtils.getAndroidID(context);
    }
}

/*
 * Reads identifiers: the device's ANDROID_ID setting, a MAC address from a shared library call,
 * and the app's label from the package manager.
 */
package com.drarezo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null setting becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /** MAC address of wlan0, or "02:00:00:00:00:00" when the system hides it. */
    public static String getMacAddress(Context context) {
        // The context argument is not used.
        return com.branoro.commonui.util.DeviceUtils.getMacAddres();
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}

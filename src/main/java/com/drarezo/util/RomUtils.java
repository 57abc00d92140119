/*
 * Checks and requests the overlay permission, which exists only from Android M. Below M it counts
 * as granted, and the request does nothing. Also detects EMUI 5 or later by reading the hidden
 * android.os.SystemProperties through reflection.
 */
package com.drarezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/** The floating-window (overlay) permission, and which system ROM this is. */
public final class RomUtils {
    /**
     * The code applyPermission passes to startActivityForResult; the settings page's result comes
     * back to the activity's onActivityResult with it.
     */
    public static final int ALERT_WINDOW_REQUEST_CODE = 0x1201;

    private RomUtils() {
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants the overlay permission. */
    public static void applyPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        // The "package:" uri opens the page for this app rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, ALERT_WINDOW_REQUEST_CODE);
    }

    /** Whether this is Huawei's EMUI 5 or later. */
    public static boolean isEmuiV5() {
        String version = systemProperty("ro.build.version.emui");
        if (version == null) return false;
        // For a value like "X_5.0.1", the text after '_' is "5.0.1" and its first part "5" parses
        // to 5.0, which gives true. No '_' gives false, and a non-numeric or empty part is caught
        // below.
        int i = version.indexOf('_');
        try {
            return i >= 0 && Double.parseDouble(version.substring(i + 1).split("\\.")[0]) >= 5;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String systemProperty(String key) {
        try {
            // Reflection failures of any kind, such as a missing class or method, yield null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // An empty property is treated like a missing one.
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Static helpers that hide the soft keyboard, read the user's current locale and read the app's
 * version name.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.drarezo.util.KeyboardUtils;

import java.util.Locale;

public final class SystemUtil {
    private SystemUtil() {
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /**
     * From API 24 the configuration holds a locale list whose first entry is the user's top
     * choice; older releases have only the single deprecated field.
     */
    @SuppressWarnings("deprecation")
    public static Locale getCurrentLocale(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    public static String getVersionName(Context context) {
        // Any exception from the lookup, such as a name not found, gives an empty string.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

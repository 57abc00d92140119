package com.branoro.map.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values that H5 apps keep through the bridge, in the SDK's own preferences.
 */
public class PreferencesUtil {
    /**
     * This file is separate from MapSDK's "map_sdk", so clearAuth does not remove these values.
     */
    private static final String NAME = "map_sdk_values";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        // apply writes to disk in the background, but a getValue straight after already sees the
        // new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        // Returns null when the key was never set or has been removed.
        return prefs(context).getString(key, null);
    }

    public static void removeValue(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}

/*
 * readProperties loads a raw resource into a Properties object once, and getInteger then reads
 * whole numbers from it with a fallback.
 */
package com.branoro.common.sdk.util;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.InputStream;
import java.util.Properties;

/** Settings read from a properties file among the app's raw resources. */
public class PropertiesUtil {
    private final Properties properties = new Properties();

    public static PropertiesUtil readProperties(Context context, @RawRes int rawId) {
        PropertiesUtil util = new PropertiesUtil();
        // If opening or loading fails, the properties stay empty or partly filled, so getInteger
        // falls back to defValue for the missing keys.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            util.properties.load(in);
        } catch (Exception ignored) {
        }
        return util;
    }

    public int getInteger(String key, int defValue) {
        try {
            // A missing key becomes "" and fails to parse, giving defValue; spaces are trimmed, so
            // " 42 " gives 42.
            return Integer.parseInt(properties.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}

/*
 * Formats a byte count for display in binary units of 1024.
 */
package com.branoro.common.sdk.util;

import java.util.Locale;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** A byte count as "512B", "1.5K", "2.0M" or "1.2G". */
    public static String size(long size) {
        if (size < 1024) return size + "B";
        // For example, 1536 gives 1536/1024 = 1.5, so "1.5K"; Locale.US keeps the decimal point a
        // dot.
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fK", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
        return String.format(Locale.US, "%.1fG", size / 1024f / 1024f / 1024f);
    }
}

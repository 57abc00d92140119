/*
 * Small string helpers for amounts, URL-encoded text and joining arrays.
 */
package com.branoro.commonui.util;

import java.net.URLDecoder;
import java.text.DecimalFormat;

public final class StringUtil {
    private StringUtil() {
    }

    /** An amount with two decimals, e.g. 3 -> "3.00". */
    public static String formatDecimal(double value) {
        // DecimalFormat rounds half-even with the default locale's symbols, so 0.125 gives "0.12"
        // and some locales show a comma.
        return new DecimalFormat("0.00").format(value);
    }

    /** URL-decoded UTF-8 text; the text itself when it isn't encoded. */
    public static String decodeUtf8(String text) {
        if (text == null) return "";
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            // A malformed escape such as "%zz" makes decode throw, so the text comes back
            // unchanged; note that '+' decodes to a space.
            return text;
        }
    }

    public static String listToString(String[] list, char separator) {
        if (list == null) return "";
        StringBuilder sb = new StringBuilder();
        // The separator is added only once the builder is non-empty, so {"", "a"} gives "a", and
        // null elements append "null".
        for (String s : list) sb.append(sb.length() > 0 ? String.valueOf(separator) : "").append(s);
        return sb.toString();
    }
}

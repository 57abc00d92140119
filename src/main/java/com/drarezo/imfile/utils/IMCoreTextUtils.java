/*
 * Null-tolerant string checks: the empty test counts null as empty, and equality holds for two
 * nulls but never between null and a string.
 */
package com.drarezo.imfile.utils;

public class IMCoreTextUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return equals(a, b, false);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}

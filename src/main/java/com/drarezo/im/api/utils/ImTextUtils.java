/*
 * String helpers: emptiness checks, a null-safe content comparison of CharSequences, an all-digits
 * test by code point, and a trim that also strips non-breaking spaces.
 */
package com.drarezo.im.api.utils;

public class ImTextUtils {

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Two nulls are equal and a single null is not. Strings use String.equals; other CharSequence
     * types are compared char by char, so a String and a StringBuilder holding the same text are
     * equal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;

            }
        }
        return false;
    }

    /**
     * Walks by code point, so a supplementary digit counts as a single character. An empty string
     * returns true, and null throws.
     */
    public static boolean isDigitsOnly(CharSequence str) {
        final int len = str.length();
        for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(str, i);
            if (!Character.isDigit(cp)) {
                return false;
            }
        }
        return true;
    }
    public static String trim(String s){
        return (!isEmpty(s))?s.replaceAll("\u00A0","").trim():s;
    }
    /**
     * A string made only of spaces and non-breaking spaces therefore counts as empty.
     */
    public static boolean isEmptyAfterTrim(String s){
        s = trim(s);
        return isEmpty(s);
    }
}

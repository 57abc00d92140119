package com.drarezo.im.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * The text as a regular expression matching itself literally, e.g. for String.split on a delimiter.
     */
    public static String escapeRegex(String text) {
        // Pattern.quote wraps the text, so a "." or "|" in it matches only itself.
        return Pattern.quote(text);
    }
}

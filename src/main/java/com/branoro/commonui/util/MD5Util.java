package com.branoro.commonui.util;

import com.drarezo.util.AlgorithmUtils;

import java.util.Locale;

public final class MD5Util {
    private MD5Util() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String getMd5(String text) {
        // Null is hashed as the empty string.
        return AlgorithmUtils.MD5.getMd5(text == null ? "" : text);
    }

    /** The wallet's signature form: upper-case hex MD5. */
    public static String getWalletMd5(String text) {
        // Locale.US keeps the case mapping independent of the device language.
        return getMd5(text).toUpperCase(Locale.US);
    }
}

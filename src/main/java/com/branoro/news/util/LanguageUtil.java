package com.branoro.news.util;

import java.util.Locale;

/**
 * The CMS language of the device's locale.
 */
public class LanguageUtil {

    public static String getLangType() {
        // Every Chinese locale, e.g. zh-TW, maps to zh-CN; all others to en-US.
        return Locale.getDefault().getLanguage().startsWith("zh") ? "zh-CN" : "en-US";
    }
}

package com.branoro.map.sdk.util.pinyin;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text (through ICU's Han-Latin transliteration); other characters are kept.
 */
public class PinyinHelper {
    private static Transliterator toneless;

    public static synchronized String convertToPinyinString(String str, String separator, PinyinFormat format) {
        if (str == null) return "";
        if (toneless == null) toneless = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        StringBuilder sb = new StringBuilder();
        boolean lastHan = false;
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += ch.length();
            boolean han = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN;
            if (sb.length() > 0 && (han || lastHan)) sb.append(separator);
            sb.append(han ? toneless.transliterate(ch).trim() : ch);
            lastHan = han;
        }
        return sb.toString();
    }
}

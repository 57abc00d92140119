/*
 * Classifies each UTF-16 char of a string as emoji or not by the single rule in isEmojiCharacter,
 * then counts, detects or strips the flagged chars. The rule flags surrogate halves, most control
 * chars, U+FFFE and U+FFFF. An emoji outside the Basic Multilingual Plane is therefore seen as two
 * flagged chars, while symbols inside that plane are not flagged.
 */
package com.branoro.utils;

import android.text.TextUtils;

import com.drarezo.log.MLog;

public class EmojiUtil {
    /**
     * Returns half the flagged char count, one per surrogate pair. For "a" followed by one such
     * emoji, the loop counts 2 flagged chars and 1 other, and returns 1. A null argument throws.
     */
    public static int getEmojis(String strContainEmoji){
        //获取数组
        char[] chars = strContainEmoji.toCharArray();
        int emojis = 0;
        int texts = 0;
        for (int i = 0; i < chars.length; i++) {
            if (isEmojiCharacter(chars[i])) {
                //统计emoji字符
                emojis = emojis+1;
            } else {
                //统计其它字符
                texts = texts+1;
            }
        }
        MLog.d("getEmojis emojis: %d texts: %d", emojis, texts);
        return emojis/2;
    }

    // 是否包含emojis表情
    public static boolean containsEmoji(String c) {
        if (TextUtils.isEmpty(c)) {
            return false;
        }
        char[] chars = c.toCharArray();
        for (int i = 0, size = chars.length; i < size; i++) {
            if (isEmojiCharacter(chars[i])){
                return true;
            }
        }
        return false;
    }

    //去除emoji表情和其它不可见字符
    public static String filterEmoji(String source) {
        // A null or emoji-free input is returned as the same object. Otherwise flagged chars are
        // dropped one at a time, so both halves of a pair are removed.
        if(!containsEmoji(source)){
            return source;//如果不包含，直接返回
        }
        //获取数组
        char[] chars = source.toCharArray();
        StringBuilder stringBuffer = null;
        for (int i = 0,size=chars.length; i < size; i++) {
            if (isEmojiCharacter(chars[i])) {
                //去除emoji表情
                continue;
            } else {
                if (null == stringBuffer) {
                    //如果stringBuffer为null
                    stringBuffer = new StringBuilder(source.length());
                }
                stringBuffer.append(chars[i]);
            }
        }

        // Null here means every char was filtered out, so an empty string is returned.
        if (null == stringBuffer) {
            //如果stringBuffer为null
            return "";
        } else if (stringBuffer.length() == chars.length) {
            //如果stringBuffer的长度和之前的一样，说明没有emoji表情
            return source;
        } else {
            return stringBuffer.toString();
        }
    }

    /**
     * True for any char outside tab, LF, CR, U+0020–U+D7FF and U+E000–U+FFFD. NUL counts as
     * ordinary text, while the other controls below 0x20 count as emoji.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)));
    }

}

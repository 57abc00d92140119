package com.branoro.map.sdk.util.pinyin;

/**
 * How PinyinHelper writes a syllable.
 */
public enum PinyinFormat {
    WITHOUT_TONE
}

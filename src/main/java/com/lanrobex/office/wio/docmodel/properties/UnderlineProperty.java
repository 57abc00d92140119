/*
 * Integer codes for underline styles: 0 for none, 1 to 16 for line shapes including their thick
 * variants, and 17 for WORDS. Only the codes are defined here; the class has no instance state or
 * behaviour.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * Underline property.
 */
public class UnderlineProperty {
    public static final int NONE = 0;
    public static final int SINGLE = 1;
    public static final int DOUBLE = 2;
    public static final int THICK = 3;
    public static final int DOTTED = 4;
    public static final int DASHED = 5;
    public static final int DOT_DASH = 6;
    public static final int DOT_DOT_DASH = 7;
    public static final int DASHED_LONG = 8;
    public static final int WAVE = 9;
    public static final int WAVE_DOUBLE = 10;
    public static final int WAVE_THICK = 11;
    public static final int DOT_DOT_DASH_THICK = 12;
    public static final int DOT_DASH_THICK = 13;
    public static final int DASHED_THICK = 14;
    public static final int DASHED_LONG_THICK = 15;
    public static final int DOTTED_THICK = 16;
    public static final int WORDS = 17;
}

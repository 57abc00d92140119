/*
 * Integer codes for list numbering formats, running without gaps from DECIMAL at 0x0 to NONE at
 * 0x3c (60). NO_NUMBERING, at -1, lies outside that range. NoteDefinitionProperty uses DECIMAL as
 * its footnote default.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class NumberingFormatProperty
{
    /**
     * Because the codes are consecutive, a value v is a listed format exactly when 0 <= v <=
     * MAX_INDEX; for example BULLET is 0x17 (23) and falls inside the range.
     */
    public static final int DECIMAL = 0x0;
    public static final int UPPERROMAN = 0x1;
    public static final int LOWERROMAN = 0x2;
    public static final int UPPERLETTER = 0x3;
    public static final int LOWERLETTER = 0x4;
    public static final int ORDINAL = 0x5;
    public static final int CARDINALTEXT = 0x6;
    public static final int ORDINALTEXT = 0x7;
    public static final int HEX = 0x8;
    public static final int CHICAGO = 0x9;
    public static final int IDEOGRAPHDIGITAL = 0xa;
    public static final int JAPANESECOUNTING = 0xb;
    public static final int AIUEO = 0xc;
    public static final int IROHA = 0xd;
    public static final int DECIMALFULLWIDTH = 0xe;
    public static final int DECIMALHALFWIDTH = 0xf;
    public static final int JAPANESELEGAL = 0x10;
    public static final int JAPANESEDIGITALTENTHOUSAND = 0x11;
    public static final int DECIMALENCLOSEDCIRCLE = 0x12;
    public static final int DECIMALFULLWIDTH2 = 0x13;
    public static final int AIUEOFULLWIDTH = 0x14;
    public static final int IROHAFULLWIDTH = 0x15;
    public static final int DECIMALZERO = 0x16;
    public static final int BULLET = 0x17;
    public static final int GANADA = 0x18;
    public static final int CHOSUNG = 0x19;
    public static final int DECIMALENCLOSEDFULLSTOP = 0x1a;
    public static final int DECIMALENCLOSEDPAREN = 0x1b;
    public static final int DECIMALENCLOSEDCIRCLECHINESE = 0x1c;
    public static final int IDEOGRAPHENCLOSEDCIRCLE = 0x1d;
    public static final int IDEOGRAPHTRADITIONAL = 0x1e;
    public static final int IDEOGRAPHZODIAC = 0x1f;
    public static final int IDEOGRAPHZODIACTRADITIONAL = 0x20;
    public static final int TAIWANESECOUNTING = 0x21;
    public static final int IDEOGRAPHLEGALTRADITIONAL = 0x22;
    public static final int TAIWANESECOUNTINGTHOUSAND = 0x23;
    public static final int TAIWANESEDIGITAL = 0x24;
    public static final int CHINESECOUNTING = 0x25;
    public static final int CHINESELEGALSIMPLIFIED = 0x26;
    public static final int CHINESECOUNTINGTHOUSAND = 0x27;
    public static final int DECIMAL1 = 0x28;
    public static final int KOREANDIGITAL = 0x29;
    public static final int KOREANCOUNTING = 0x2a;
    public static final int KOREANLEGAL = 0x2b;
    public static final int KOREANDIGITAL2 = 0x2c;
    public static final int HEBREW1 = 0x2d;
    public static final int ARABICALPHA = 0x2e;
    public static final int HEBREW2 = 0x2f;
    public static final int ARABICABJAD = 0x30;
    public static final int HINDIVOWELS = 0x31;
    public static final int HINDICONSONANTS = 0x32;
    public static final int HINDINUMBERS = 0x33;
    public static final int HINDICOUNTING = 0x34;
    public static final int THAILETTERS = 0x35;
    public static final int THAINUMBERS = 0x36;
    public static final int THAICOUNTING = 0x37;
    public static final int VIETNAMESECOUNTING = 0x38;
    public static final int NUMBERINDASH = 0x39;
    public static final int RUSSIANLOWER = 0x3a;
    public static final int RUSSIANUPPER = 0x3b;
    public static final int NONE = 0x3c;
    /**
     * MAX_INDEX equals NONE, so NONE is the last listed code, and a table indexed by format needs
     * MAX_INDEX + 1 = 61 entries.
     */
    public static final int MAX_INDEX = 0x3c;
    /**
     * For internal use only. Means "This element doesn't need numbering"
     */
    public static final int NO_NUMBERING = -1;
}

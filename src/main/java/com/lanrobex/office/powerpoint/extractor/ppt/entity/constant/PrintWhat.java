/*
 * Names print targets 0 to 9.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface PrintWhat {

    public static final int PW_Slides = 0x0;

    public static final int PW_BuildSlides = 0x1;

    /**
     * The number in a handout name is not its value: Handouts6 is 4, Handouts4 is 7 and Handouts1
     * is 9, so the count cannot be computed from the code.
     */
    public static final int PW_Handouts2 = 0x2;

    public static final int PW_Handouts3 = 0x3;

    public static final int PW_Handouts6 = 0x4;

    public static final int PW_Notes = 0x5;

    public static final int PW_Outline = 0x6;

    public static final int PW_Handouts4 = 0x7;

    public static final int PW_Handouts9 = 0x8;

    public static final int PW_Handouts1 = 0x9;
}

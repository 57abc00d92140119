/*
 * Names link targets; values 4 and 5 have no name, and LT_Nil sits apart at 0xff.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface LinkTo {

    public static final int LT_NextSlide = 0x0;

    public static final int LT_PreviousSlide = 0x1;

    public static final int LT_FirstSlide = 0x2;

    public static final int LT_LastSlide = 0x3;

    public static final int LT_CustomShow = 0x6;

    public static final int LT_SlideNumber = 0x7;

    public static final int LT_Url = 0x8;

    public static final int LT_OtherPresentation = 0x9;

    public static final int LT_OtherFile = 0xa;

    /**
     * As a signed Java byte 0xff reads as -1, so mask with 0xff before comparing.
     */
    public static final int LT_Nil = 0xff;
}

/*
 * Names jump targets 0 to 6 with II_NoJump at zero; these differ from LinkTo, where next slide is
 * 0 rather than 1.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface InteractiveInfoJump {

    public static final int II_NoJump = 0x0;

    public static final int II_NextSlide = 0x1;

    public static final int II_PreviousSlide = 0x2;

    public static final int II_FirstSlide = 0x3;

    public static final int II_LastSlide = 0x4;

    public static final int II_LastSlideViewed = 0x5;

    public static final int II_EndShow = 0x6;
}

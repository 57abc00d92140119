/*
 * Names action codes as a dense run from 0 to 7; the II_ prefix is shared with
 * InteractiveInfoJump, so 1 means II_MacroAction here but II_NextSlide there.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface InteractiveInfoAction {
    public static final int II_NoAction = 0x0;

    public static final int II_MacroAction = 0x1;

    public static final int II_RunProgramAction = 0x2;

    public static final int II_JumpAction = 0x3;

    public static final int II_HyperlinkAction = 0x4;

    public static final int II_OLEAction = 0x5;

    public static final int II_MediaAction = 0x6;

    public static final int II_CustomShowAction = 0x7;
}

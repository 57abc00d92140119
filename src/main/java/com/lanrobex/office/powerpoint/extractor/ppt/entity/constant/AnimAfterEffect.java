/*
 * Names the four after-effect codes, 0 to 3, with zero meaning no after effect.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface AnimAfterEffect {

    public static final int AI_NoAfterEffect = 0x0;

    public static final int AI_Dim = 0x1;

    public static final int AI_Hide = 0x2;

    public static final int AI_HideImmediately = 0x3;
}

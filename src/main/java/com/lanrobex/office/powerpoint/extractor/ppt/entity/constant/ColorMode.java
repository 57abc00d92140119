/*
 * Names three color-mode codes, 0 to 2, from black and white to full color.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface ColorMode {

    public static final int CM_BlackAndWhite = 0x0;

    public static final int CM_Grayscale = 0x1;

    public static final int CM_Color = 0x2;
}

/*
 * Names the first three verb slots as 0, 1 and 2.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface OLEVerb
{
    public static final int OV_Primary = 0x0;

    public static final int OV_Secondary = 0x1;

    public static final int OV_Tertiary = 0x2;
}

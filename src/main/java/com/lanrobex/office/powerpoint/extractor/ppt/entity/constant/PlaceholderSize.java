/*
 * Names three placeholder sizes: full 0, half 1 and quarter 2.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface PlaceholderSize
{
    public final static int PS_Full = 0x0;

    public final static int PS_Half = 0x1;

    public final static int PS_Quarter = 0x2;
}

/*
 * Names chart build orders 0 to 5; they differ from the graph codes in AnimBuildType, where by
 * series is 7, not 1.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface ChartBuild
{

    public static final int TLCB_AsOneObject = 0x0;

    public static final int TLCB_BySeries = 0x1;

    public static final int TLCB_ByCategory = 0x2;

    public static final int TLCB_ByElementInSeries = 0x3;

    public static final int TLCB_ByElementInCategory = 0x4;

    public static final int TLCB_Custom = 0x5;
}

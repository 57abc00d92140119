/*
 * Names the build-type codes as a dense run from 0 to 0xa, then BT_FollowMaster far apart at 0xfe.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface AnimBuildType
{
    public static final int BT_NoBuild = 0x0;

    public static final int BT_OneBuild = 0x1;

    public static final int BT_Level1Build = 0x2;

    public static final int BT_Level2Build = 0x3;

    public static final int BT_Level3Build = 0x4;

    public static final int BT_Level4Build = 0x5;

    public static final int BT_Level5Build = 0x6;

    public static final int BT_GraphBySeries = 0x7;

    public static final int BT_GraphByCategory = 0x8;

    public static final int BT_GraphByElementInSeries = 0x9;

    public static final int BT_GraphByElementInCategory = 0xa;

    /**
     * 0xfe fits one unsigned byte, but read as a signed Java byte it is -2, so mask with 0xff
     * before comparing.
     */
    public static final int BT_FollowMaster = 0xfe;
}

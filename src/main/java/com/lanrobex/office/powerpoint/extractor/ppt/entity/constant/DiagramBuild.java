/*
 * Names diagram build orders as one dense run from 0 to 0x10, seventeen values, so an array of
 * that length indexed by the code covers every name.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface DiagramBuild
{
    public static final int TLDB_AsOneObject = 0x0;

    public static final int TLDB_DepthByNode = 0x1;

    public static final int TLDB_DepthByBranch = 0x2;

    public static final int TLDB_BreadthByNode = 0x3;

    public static final int TLDB_BreadthByLevel = 0x4;

    /**
     * The three clockwise codes 5, 6 and 7 are each three below their counter-clockwise partners:
     * ClockWiseIn 6 plus 3 gives CounterClockWiseIn 9.
     */
    public static final int TLDB_ClockWise = 0x5;

    public static final int TLDB_ClockWiseIn = 0x6;

    public static final int TLDB_ClockWiseOut = 0x7;

    public static final int TLDB_CounterClockWise = 0x8;

    public static final int TLDB_CounterClockWiseIn = 0x9;

    public static final int TLDB_CounterClockWiseOut = 0xa;

    public static final int TLDB_InByRing = 0xb;

    public static final int TLDB_OutByRing = 0xc;

    public static final int TLDB_Up = 0xd;

    public static final int TLDB_Down = 0xe;

    public static final int TLDB_AllAtOnce = 0xf;

    public static final int TLDB_Custom = 0x10;
}

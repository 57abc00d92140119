/*
 * Names slide layout codes from 0 to 0x12 with gaps: 3 through 6 and 0xc have no name, so a table
 * indexed by layout code needs entries for them or a bounds and null check.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface PPTSlideLayoutType
{
    public static final int SL_TitleSlide = 0x0;

    public static final int SL_TitleBody = 0x1;

    public static final int SL_MasterTitle = 0x2;

    public static final int SL_TitleOnly = 0x7;

    public static final int SL_TwoColumns = 0x8;

    public static final int SL_TwoRows = 0x9;

    public static final int SL_ColumnTwoRows = 0xa;

    public static final int SL_TwoRowsColumn = 0xb;

    public static final int SL_TwoColumnsRow = 0xd;

    public static final int SL_FourObjects = 0xe;

    public static final int SL_BigObject = 0xf;

    public static final int SL_Blank = 0x10;

    public static final int SL_VerticalTitleBody = 0x11;

    public static final int SL_VerticalTwoRows = 0x12;
}

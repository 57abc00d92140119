/*
 * Names subtype codes for embedded objects from 0 to 0x14, with ExOleSub_Default at zero.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

/**
 * 嵌入式对象的"dwSubTye",表示当前对象的子类型
 * 
 *
 */
public interface ExOleObjSubType {

    public static final int ExOleSub_Default = 0x0;

    public static final int ExOleSub_Clipart = 0x1;

    public static final int ExOleSub_WordDoc = 0x2;

    public static final int ExOleSub_Excel = 0x3;

    public static final int ExOleSub_Graph = 0x4;

    public static final int ExOleSub_OrgChart = 0x5;

    public static final int ExOleSub_Equation = 0x6;

    public static final int ExOleSub_WordArt = 0x7;

    /**
     * After ExOleSub_Sound at 8 the values jump to 0xc; 9, 0xa and 0xb carry no name, so a lookup
     * by value must allow for them.
     */
    public static final int ExOleSub_Sound = 0x8;

    public static final int ExOleSub_Project = 0xc;

    public static final int ExOleSub_NoteIt = 0xd;

    public static final int ExOleSub_ExcelChart = 0xe;

    public static final int ExOleSub_MediaPlayer = 0xf;

    public static final int ExOleSub_WordPad = 0x10;

    public static final int ExOleSub_Visio = 0x11;

    /**
     * The three ODF subtypes sit last, at 0x12, 0x13 and 0x14.
     */
    public static final int ExOleSub_WordODF = 0x12;

    public static final int ExOleSub_ExcelODF = 0x13;

    public static final int ExOleSub_PPTODF = 0x14;
}

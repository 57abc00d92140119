package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

/**
 * The codes are not in numeric order, and some numbers are skipped, such as 0x1, 0x8 and 0xd. Keep
 * each value exactly as written.
 */
public interface DiffType
{
    public static final int Diff_DocDiff = 0x0;

    /**
     * MainMaster uses 0x3 and Slide uses 0x2, so sorting by name does not give the numeric order.
     */
    public static final int Diff_MainMasterDiff = 0x3;

    public static final int Diff_SlideDiff = 0x2;

    public static final int Diff_SlideListDiff = 0x4;

    public static final int Diff_MasterListDiff = 0x5;

    public static final int Diff_ShapeListDiff = 0x6;

    public static final int Diff_ShapeDiff = 0x7;

    public static final int Diff_HeaderFooterDiff = 0xc;

    public static final int Diff_NotesDiff = 0xa;

    public static final int Diff_TextDiff = 0x9;

    public static final int Diff_SlideShowDiff = 0xb;

    public static final int Diff_NamedShowListDiff = 0xf;

    public static final int Diff_NamedShowDiff = 0xe;

    public static final int Diff_RecolorInfoDiff = 0x12;

    public static final int Diff_ExternalObjectDiff = 0x13;

    public static final int Diff_TableListDiff = 0x15;

    public static final int Diff_TableDiff = 0x16;

    public static final int Diff_InteractiveInfoDiff = 0x17;
}

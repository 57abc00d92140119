/*
 * Gathers two kinds of integer constants for change records: diff type codes from Diff_DocDiff to
 * Diff_InteractiveInfoDiff, and single-bit change flags grouped by the container named after the
 * underscore. A flag from one group is only meaningful once the diff type that selects the group
 * is known, and it is then tested against the masks field. All values are compile-time constants,
 * so callers inline them and must be recompiled if one changes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface DiffType
{
    /**
     * Type codes are not declared in value order, Diff_MainMasterDiff 3 comes before
     * Diff_SlideDiff 2, and 1, 8, 0xd, 0x10, 0x11 and 0x14 have no name, so a switch over the type
     * must not assume a dense range.
     */
    public static final int Diff_DocDiff = 0x0;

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

    /** Change flags of the masks field; each diff kind numbers its own bits from bit 0. */

    public static final int fWordList_TextDiffContainer = 0x1;

    /**
     * Table flags fill bits 0 to 3; a table both added and repositioned carries 0x1 | 0x8 = 0x9,
     * and each flag is tested with (masks & flag) != 0.
     */
    public static final int fAddTable_TableDiffContainer = 0x1;
    public static final int fDeleteTable_TableDiffContainer = 0x2;
    public static final int fModifiedTable_TableDiffContainer = 0x4;
    public static final int fPosition_TableDiffContainer = 0x8;

    /**
     * Slide flags take bits 0 to 9, so all ten set give 0x3ff. fPosition_TableDiffContainer 0x8
     * equals fDeleteSlide_SlideDiffContainer here, so the two cannot both be case labels in one
     * switch.
     */
    public static final int fScheme_SlideDiffContainer = 0x1;
    public static final int fBackground_SlideDiffContainer = 0x2;
    public static final int fAddSlide_SlideDiffContainer = 0x4;
    public static final int fDeleteSlide_SlideDiffContainer = 0x8;
    public static final int fLayout_SlideDiffContainer = 0x10;
    public static final int fSlideShow_SlideDiffContainer = 0x20;
    public static final int fHeaderFooter_SlideDiffContainer = 0x40;
    public static final int fMaster_SlideDiffContainer = 0x80;
    public static final int fPosition_SlideDiffContainer = 0x100;
    public static final int fTimeNode_SlideDiffContainer = 0x200;

    /**
     * Shape flags are the widest group, running through bit 19 at 0x80000, still well inside a
     * 32-bit int.
     */
    public static final int fAddShape_ShapeDiffContainer = 0x1;
    public static final int fDeleteShape_ShapeDiffContainer = 0x2;
    public static final int fChild_ShapeDiffContainer = 0x4;
    public static final int fPosition_ShapeDiffContainer = 0x8;
    public static final int fRecolorInfo_ShapeDiffContainer = 0x10;
    public static final int fExternalObject_ShapeDiffContainer = 0x20;
    public static final int fInteractiveInfoOnOver_ShapeDiffContainer = 0x40;
    public static final int fInteractiveInfoOnClick_ShapeDiffContainer = 0x80;
    public static final int fMsopsid3DSettings_ShapeDiffContainer = 0x100;
    public static final int fMsopsidBWSettings_ShapeDiffContainer = 0x200;
    public static final int fMsopsidAutoShape_ShapeDiffContainer = 0x400;
    public static final int fMsopsidLineStyle_ShapeDiffContainer = 0x800;
    public static final int fMsopsidFillStyle_ShapeDiffContainer = 0x1000;
    public static final int fMsopsidShadowStyle_ShapeDiffContainer = 0x2000;
    public static final int fMsopsidWordArt_ShapeDiffContainer = 0x4000;
    public static final int fMsopsidPicture_ShapeDiffContainer = 0x8000;
    public static final int fMsopsidOrientation_ShapeDiffContainer = 0x10000;
    public static final int fMsopsidTextSetting_ShapeDiffContainer = 0x20000;
    public static final int fMsopsidSize_ShapeDiffContainer = 0x40000;
    public static final int fRuler_ShapeDiffContainer = 0x80000;

    public static final int fScheme_MainMasterDiffContainer = 0x1;
    public static final int fBackground_MainMasterDiffContainer = 0x2;
    public static final int fTimeNode_MainMasterDiffContainer = 0x4;
    public static final int fAddMainMaster_MainMasterDiffContainer = 0x8;
    public static final int fDeleteMainMaster_MainMasterDiffContainer = 0x10;
    public static final int fLocked_MainMasterDiffContainer = 0x20;

    /**
     * Document flags are five bits, 0x1 to 0x10; all set give 0x1f.
     */
    public static final int fSlideSize_DocDiff10Container = 0x1;
    public static final int fOmitTitlePlace_DocDiff10Container = 0x2;
    public static final int fNamedShowList_DocDiff10Container = 0x4;
    public static final int fSlideHeaderFooter_DocDiff10Container = 0x8;
    public static final int fNotesHeaderFooter_DocDiff10Container = 0x10;
}

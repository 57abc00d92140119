/*
 * Names placeholder kinds as a dense run from 0 to 0x1a, twenty-seven values with PT_None at zero,
 * so an array of that length indexed by the code covers every one.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface Placeholder {

    public static final int PT_None = 0x0;

    /**
     * Master placeholders run from 1 to 0xa, so a check such as type >= PT_MasterTitle && type <=
     * PT_MasterHeader picks them out.
     */
    public static final int PT_MasterTitle = 0x1;

    public static final int PT_MasterBody = 0x2;

    public static final int PT_MasterCenterTitle = 0x3;

    public static final int PT_MasterSubTitle = 0x4;

    public static final int PT_MasterNotesSlideImage = 0x5;

    public static final int PT_MasterNotesBody = 0x6;

    public static final int PT_MasterDate = 0x7;

    public static final int PT_MasterSlideNumber = 0x8;

    public static final int PT_MasterFooter = 0x9;

    public static final int PT_MasterHeader = 0xa;

    /**
     * Notes placeholders follow at 0xb and 0xc, and slide placeholders start at PT_Title 0xd.
     */
    public static final int PT_NotesSlideImage = 0xb;

    public static final int PT_NotesBody = 0xc;

    public static final int PT_Title = 0xd;

    public static final int PT_Body = 0xe;

    public static final int PT_CenterTitle = 0xf;

    public static final int PT_SubTitle = 0x10;

    public static final int PT_VerticalTitle = 0x11;

    public static final int PT_VerticalBody = 0x12;

    public static final int PT_Object = 0x13;

    public static final int PT_Graph = 0x14;

    public static final int PT_Table = 0x15;

    public static final int PT_ClipArt = 0x16;

    public static final int PT_OrgChart = 0x17;

    public static final int PT_Media = 0x18;

    public static final int PT_VerticalObject = 0x19;

    public static final int PT_Picture = 0x1a;
}

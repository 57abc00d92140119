/*
 * Names four paragraph build modes, 0 to 3, with all at once as zero.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface ParaBuild
{
    public static final int TLPB_AllAtOnce = 0x0;

    public static final int TLPB_BuildByNthLevel = 0x1;

    public static final int TLPB_CustomBuild = 0x2;

    public static final int TLPB_AsAWhole = 0x3;
}

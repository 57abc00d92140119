/*
 * Names three build kinds numbered from 1, so zero matches none of them.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface BuildType
{

    public static final int TL_BuildParagraph = 0x1;

    public static final int TL_BuildChart = 0x2;

    public static final int TL_BuildDiagram = 0x3;
}

/*
 * Names six condition codes numbered 1 to 6; zero is not a named condition, so an unset value
 * matches none of them.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface Condition
{

    public final static int TL_CT_Non = 0x1;

    public final static int TL_CT_Begin = 0x2;

    public final static int TL_CT_End = 0x3;

    public final static int TL_CT_Next = 0x4;

    public final static int TL_CT_Previous = 0x5;

    public final static int TL_CT_EndSync = 0x6;

}

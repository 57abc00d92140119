/*
 * Names three object kinds, embedded, link and control, as 0 to 2.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface ExOleObjType {

    public static final int ExOle_Embedded = 0x0;

    public static final int ExOle_Link = 0x1;

    public static final int ExOle_Control = 0x2;
}

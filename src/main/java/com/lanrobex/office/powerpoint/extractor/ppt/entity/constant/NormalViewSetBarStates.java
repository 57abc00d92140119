/*
 * Names three bar states: minimized 0, restored 1 and maximized 2.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface NormalViewSetBarStates
{

    public static final int BS_Minimized = 0x0;

    public static final int BS_Restored = 0x1;

    public static final int BS_Maximized = 0x2;
}

/*
 * Names two element kinds, shape and sound, numbered from 1.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface ElementType
{

    public final static int TL_ET_ShapeType = 0x1;

    public final static int TL_ET_SoundType = 0x2;
}

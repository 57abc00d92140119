/*
 * Names seven frame shapes as a dense run from 0 to 6, with the plain rectangle at zero.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface PhotoAlbumFrameShape
{
    public static final int PA_Rectangle = 0x0;

    public static final int PA_RoundedRectangle = 0x1;

    public static final int PA_Beveled = 0x2;

    public static final int PA_Oval = 0x3;

    public static final int PA_Octagon = 0x4;

    public static final int PA_Cross = 0x5;

    public static final int PA_Plaque = 0x6;
}

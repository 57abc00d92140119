/*
 * Names seven layouts, 0 to 6; values are not picture counts, since FourPictures is 3, and each
 * title variant is its plain layout plus 3.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface PhotoAlbumLayout
{

    public static final int PA_FitToSlide = 0x0;

    public static final int PA_OnePicture = 0x1;

    public static final int PA_TwoPictures = 0x2;

    public static final int PA_FourPictures = 0x3;

    public static final int PA_OnePictureAndTitle = 0x4;

    public static final int PA_TwoPicturesAndTitle = 0x5;

    public static final int PA_FourPicturesAndTitle = 0x6;
}

/*
 * Names three color-follow codes, 0 to 2, with 0 meaning nothing is followed.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface ExColorFollow
{
    public static final int ExColor_FollowNone = 0x0;

    public static final int ExColor_FollowScheme = 0x1;

    public static final int ExColor_FollowTextAndBackground = 0x2;
}

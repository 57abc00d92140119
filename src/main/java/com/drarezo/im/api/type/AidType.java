package com.drarezo.im.api.type;

/**
 * im获取个人信息类型
 */
public class AidType {
    /**
     * 无
     */
    public static final int TYPE_NONE = 0;

    /**
     * group
     */
    public static final int TYPE_GROUP = 1;

    /**
     * serialNumber
     */
    public static final int TYPE_SN = 2;
}

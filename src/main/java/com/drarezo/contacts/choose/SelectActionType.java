/*
 * Integer codes for the purposes a contact selection can serve, numbered 0 through 15, grouped
 * under the Type annotation.
 */
package com.drarezo.contacts.choose;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectActionType {

    /**
     * Each value is unique, so a code identifies exactly one purpose.
     */
    public static final int FORWARDING = 0;
    public static final int CREATE_SESSION = 1;
    public static final int SINGLE_CHOOSE = 2;
    public static final int ADD_MEMBER = 3;
    public static final int CREATE_GROUP = 4;
    public static final int SHARE = 5;
    public static final int SHARE_FROM_INTENT = 6;
    public static final int SHARE_TO_MEIXIN = 7;
    public static final int SELECT_FOR_MAIL = 8;
    public static final int SELECT_FOR_PLUGIN = 9;
    public static final int SEND_FILE = 10;
    public static final int SELECT_MEMBER = 11;
    public static final int NETDISK_SHARE = 12;
    public static final int ZOOM_SELECT_MEMBER = 13;
    public static final int AVCHAT_SELECT_MEMBER = 14;
    //类似系统分享
    public static final int SYSTEM_SHARE = 15;

    /**
     * SOURCE retention keeps Type only for compile-time lint checks: an int parameter or field
     * annotated with it is expected to hold one of the listed constants. No runtime check enforces
     * this, and the annotation is not kept in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            FORWARDING,
            CREATE_SESSION,
            SINGLE_CHOOSE,
            ADD_MEMBER,
            CREATE_GROUP,
            SHARE,
            SHARE_FROM_INTENT,
            SHARE_TO_MEIXIN,
            SELECT_FOR_MAIL,
            SELECT_FOR_PLUGIN,
            SEND_FILE,
            SELECT_MEMBER,
            NETDISK_SHARE,
            ZOOM_SELECT_MEMBER,
            AVCHAT_SELECT_MEMBER,
            SYSTEM_SHARE,
    })
    public @interface Type {
    }
}

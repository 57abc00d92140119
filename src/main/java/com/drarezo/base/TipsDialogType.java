/*
 * Constants for the kinds of tips dialog, with a source-only IntDef so lint checks int arguments
 * marked with Type.
 */
package com.drarezo.base;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TipsDialogType {
    /**
     * SOURCE retention means the annotation is used only for compile-time checks.
     */
    @IntDef({NOTHING,LOADING,SUCCESS,FAIL,INFO})
    @Retention(RetentionPolicy.SOURCE)
    public  @interface Type {}
    public static final int NOTHING = 0;
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;
    public static final int INFO = 4;

}

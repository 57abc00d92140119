/*
 * Numeric kinds of picker items. Comparison subtracts these values, so users sort first, then
 * departments, then groups.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectedGroupType {
    public final static int USER = 0;
    public final static int DEPT = 1;
    public final static int GROUP = 2;

    @IntDef({USER, DEPT, GROUP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}

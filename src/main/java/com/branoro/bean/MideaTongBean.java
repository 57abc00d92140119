/*
 * Deprecated helper that answers the supplier role check from local configuration.
 */
package com.branoro.bean;

import android.support.annotation.NonNull;

import com.branoro.connect.R;

@Deprecated
public class MideaTongBean {

    /** 供应商角色 */
    public static final String ROLE_SUPPLIER = "supplier";

    /**
     * The result comes from UserAppAccess.getLocalAccessBool for the supplier role boolean
     * resource.
     */
    public static boolean hasRole(@NonNull String str) {
        boolean res = UserAppAccess.getLocalAccessBool(R.bool.role_supplier);
        return res;
    }
}

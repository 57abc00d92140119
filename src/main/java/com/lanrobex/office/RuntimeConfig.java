/*
 * Holds fixed configuration constants; the private constructor prevents instantiation.
 */
package com.lanrobex.office;

public final class RuntimeConfig {

    public static final String InternalStorageDir = "OliveOffice";


    public static final int SDK_VERSION_CODE = 1;


    private RuntimeConfig() {

    }


}

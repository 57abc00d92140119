/*
 * Provides a static hook for a header view whose body does nothing.
 */
package com.drarezo.contacts.utils;

import android.view.View;

public class AspectDelegate {

    public static void v5VcardActivityCustomHeader(View headerView) {
        // DO NOTHING
    }
}

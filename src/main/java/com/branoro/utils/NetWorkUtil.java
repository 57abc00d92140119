/*
 * Network check that reports offline for a null context instead of passing it on.
 */
package com.branoro.utils;

import android.content.Context;

import com.drarezo.util.NetworkUtils;

public final class NetWorkUtil {
    private NetWorkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils.isConnected(context);
    }
}

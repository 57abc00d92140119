/*
 * Passes the network availability check straight through to com.branoro.utils.NetWorkUtil.
 */
package com.branoro.schedule.tool;

import android.content.Context;

/**
 * Network state.
 */
public class NetWorkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return com.branoro.utils.NetWorkUtil.isNetworkAvailable(context);
    }
}

package com.branoro.map.sdk;

import android.content.Context;

import java.util.Locale;

/**
 * Entry of the app catalogue SDK: the application context, app key and debug flag that MamSdk attaches.
 */
public class MapSDK {
    private static Context context;
    private static String baseAppKey;
    private static boolean debug;

    public static void attach(Context context, String baseAppKey, boolean isDebug) {
        MapSDK.context = context.getApplicationContext();
        MapSDK.baseAppKey = baseAppKey;
        MapSDK.debug = isDebug;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBaseAppKey() {
        return baseAppKey;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Locale getLocale() {
        return context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
    }
}

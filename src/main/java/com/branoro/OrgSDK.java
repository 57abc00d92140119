package com.branoro;

import android.annotation.SuppressLint;
import android.content.Context;

import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.core.impl.SourceIdToAppKeyConverterImpl;

/**
 * Entry of the organization SDK: holds the application context and the sourceId to appKey table.
 */
public final class OrgSDK {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * When true the contact access rules are ignored and the whole organization is shown.
     */
    public static boolean NO_PERMISSION = false;

    private static SourceIdToAppKeyConverter converter;

    private OrgSDK() {
    }

    /**
     * Called after each login; the context must be the application implementing IOrgContext. The
     * sourceId table is loaded again for the new account.
     */
    public static void init(Context appContext) {
        // Stores the application context, not the caller's, so this static field does not keep an
        // activity alive.
        context = appContext.getApplicationContext();
        SourceIdToAppKeyConverter sourceIdConverter = new SourceIdToAppKeyConverterImpl();
        sourceIdConverter.init((IOrgContext) context);
        // Assigned only after init completes, so a load that throws leaves the previous table in
        // place.
        converter = sourceIdConverter;
    }

    /**
     * The sourceId to appKey table; loaded here if init has not run yet.
     */
    public static SourceIdToAppKeyConverter getSourceIdConverter() {
        // This relies on context from an earlier init. If context is still null, init throws
        // NullPointerException.
        if (converter == null) {
            init(context);
        }
        return converter;
    }
}

package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.OrgSDK;
import com.branoro.model.OrganizationUser;

/**
 * Gives organization users the app key of the system they come from (their sourceId), through the
 * table OrgSDK.init loads.
 */
public final class SourceIdToAppKeyHelper {

    private SourceIdToAppKeyHelper() {
    }

    /**
     * Fills in the user's app key from its sourceId when the user has none yet.
     */
    public static void wrap(Context context, OrganizationUser user) {
        // When OrgSDK has no context yet, it gets the application context, so no activity is kept
        // there.
        if (OrgSDK.context == null) {
            OrgSDK.context = context.getApplicationContext();
        }
        // An app key the user already has is never overwritten.
        if (TextUtils.isEmpty(user.getAppkey())) {
            user.setAppkey(toAppkey(user.getSourceId()));
        }
    }

    public static String toAppkey(String sourceId) {
        return OrgSDK.getSourceIdConverter().toAppKey(sourceId);
    }
}

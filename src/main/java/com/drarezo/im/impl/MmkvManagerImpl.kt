package com.drarezo.im.impl

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.MmkvManager
import com.drarezo.util.McPreferences

/**
 * Key/value stores of the SDK on the app's preferences: one general, one for non-trace read times.
 */
class MmkvManagerImpl : MmkvManager {

    override fun mmkv(): McPreferences = McPreferences.newInstance("im_mmkv", McPreferences.MULTI_PROCESS_MODE, null)

    override fun mmkv4NonTrace(): McPreferences = McPreferences.newInstance("im_non_trace", McPreferences.MULTI_PROCESS_MODE, null)

    /**
     * The stores live in the app's shared preferences already; this makes sure they can be opened before the
     * host app has set up its preferences.
     */
    override fun importSharedPreferences() {
        try {
            // An IllegalStateException here is taken to mean the preferences are not set up yet;
            // any other exception is passed on.
            McPreferences.appContext()
        } catch (e: IllegalStateException) {
            // Set up with the SDK's context.
            McPreferences.init(MIMClient.getContext())
        }
    }
}

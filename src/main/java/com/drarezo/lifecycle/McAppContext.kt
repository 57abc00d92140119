package com.drarezo.lifecycle

import android.content.Context

/**
 * An application that hands its app-level lifecycle to registered [McAppCallbacks].
 */
interface McAppContext {
    fun registerMcAppCallbacks(mcAppCallbacks: McAppCallbacks)

    fun unregisterMcAppCallbacks(mcAppCallbacks: McAppCallbacks)

    /**
     * This reads the shared count of started activities, so it is true before any activity has
     * started.
     */
    val isAppBackground: Boolean
        get() = McLifecycleCallbacks.isBackground()

    fun getApplicationContext(): Context
}

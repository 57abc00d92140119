package com.drarezo.lifecycle

/**
 * An application that hands its app-level lifecycle to registered [McAppCallbacks].
 */
interface McAppContext {
    fun registerMcAppCallbacks(mcAppCallbacks: McAppCallbacks)

    fun unregisterMcAppCallbacks(mcAppCallbacks: McAppCallbacks)

    fun isAppBackground(): Boolean = McLifecycleCallbacks.isBackground()
}

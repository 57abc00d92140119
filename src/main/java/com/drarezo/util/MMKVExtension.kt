package com.drarezo.util

/**
 * The stores the app opens by name: the default one and one per id (e.g. per user).
 */
class MMKVExtension {
    companion object {
        @JvmOverloads
        fun defaultMMKV(mode: Int = McPreferences.SINGLE_PROCESS_MODE): McPreferences =
                McPreferences.newInstance("mc_default", mode, null)

        @JvmOverloads
        fun mmkvWithIDcrypt(id: String?, mode: Int = McPreferences.SINGLE_PROCESS_MODE): McPreferences =
                McPreferences.newInstance("mc_" + (id ?: ""), mode, id)
    }
}

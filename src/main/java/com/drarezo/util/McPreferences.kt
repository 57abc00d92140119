/*
 * Wraps SharedPreferences files behind a get/put API in which every put and remove commits
 * synchronously and returns whether the write succeeded. init must run first to keep the
 * application context. newInstance then opens the file named by id and caches the wrapper, so
 * later calls with that id return the same object, and the mode of the first call wins.
 */
package com.drarezo.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the app, kept in SharedPreferences. [newInstance] opens a named store; mode 2
 * is the multi-process mode.
 */
class McPreferences private constructor(private val sp: SharedPreferences) {

    fun getString(key: String?, defValue: String?): String? = sp.getString(key, defValue)
    fun putString(key: String?, value: String?): Boolean = sp.edit().putString(key, value).commit()
    fun getInt(key: String?, defValue: Int): Int = sp.getInt(key, defValue)
    fun putInt(key: String?, value: Int): Boolean = sp.edit().putInt(key, value).commit()
    fun getLong(key: String?, defValue: Long): Long = sp.getLong(key, defValue)
    fun putLong(key: String?, value: Long): Boolean = sp.edit().putLong(key, value).commit()
    fun getBoolean(key: String?, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)
    fun putBoolean(key: String?, value: Boolean): Boolean = sp.edit().putBoolean(key, value).commit()
    fun contains(key: String?): Boolean = sp.contains(key)
    fun remove(key: String?): Boolean = sp.edit().remove(key).commit()
    /**
     * size and allKeys take a fresh snapshot of all entries on each call.
     */
    fun size(): Long = sp.all.size.toLong()
    fun allKeys(): Array<String> = sp.all.keys.toTypedArray()

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        private const val DEFAULT_ID = "mc_default"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var context: Context? = null
        // Read and written only inside synchronized(stores) in newInstance.
        private val stores = HashMap<String, McPreferences>()

        fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        // Throws until init has run, so no store can be opened before it.
        fun appContext(): Context = context ?: throw IllegalStateException("McPreferences.init not called")

        // Opens "mc_default" in multi-process mode; MMKVExtension.defaultMMKV uses the same id in
        // single-process mode, and whichever call comes first fixes the cached mode.
        fun getDefault(): McPreferences = newInstance(DEFAULT_ID, MULTI_PROCESS_MODE, null)

        @Suppress("DEPRECATION")
        fun newInstance(id: String, mode: Int, cryptKey: String?): McPreferences = synchronized(stores) {
            stores.getOrPut(id) {
                // Mode 2 gives MODE_MULTI_PROCESS; any other value gives MODE_PRIVATE.
                McPreferences(appContext().getSharedPreferences(id,
                        if (mode == MULTI_PROCESS_MODE) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE))
            }
        }
    }
}

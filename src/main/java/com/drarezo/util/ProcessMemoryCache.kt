/*
 * Passes primitive, string and parcelable values to a content provider whose authority is the
 * package name plus the simple name of McLifecycleProvider, and reads them back from it. Each put
 * wraps one key and value in a new Bundle and sends it with the method "save". Each get fetches a
 * whole Bundle with the method "restore" and reads one key from it. A get returns the default when
 * the call returns null or the key is absent. This class holds no state of its own.
 */
package com.drarezo.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import com.drarezo.lifecycle.McLifecycleProvider

class ProcessMemoryCache {

    private fun getCache(context: Context): Bundle? {
        val authority =
            "content://" + context.packageName + "." + McLifecycleProvider::class.java.simpleName
        val uri = Uri.parse(authority)
        return context.contentResolver.call(uri, "restore", null, null)
    }

    /**
     * Shared by every put method, so each put is a separate provider call carrying a single entry.
     */
    private fun call(context: Context, extras: Bundle) {
        val authority =
            "content://" + context.packageName + "." + McLifecycleProvider::class.java.simpleName
        val uri = Uri.parse(authority)
        context.contentResolver.call(uri, "save", null, extras)
    }

    fun putLong(context: Context, key: String?, value: Long) {
        val extras = Bundle()
        extras.putLong(key, value)
        call(context, extras)
    }

    fun putInt(context: Context, key: String?, value: Int) {
        val extras = Bundle()
        extras.putInt(key, value)
        call(context, extras)
    }

    fun putBoolean(context: Context, key: String?, value: Boolean) {
        val extras = Bundle()
        extras.putBoolean(key, value)
        call(context, extras)
    }

    fun putFloat(context: Context, key: String?, value: Float) {
        val extras = Bundle()
        extras.putFloat(key, value)
        call(context, extras)
    }

    fun putString(context: Context, key: String?, value: String?) {
        val extras = Bundle()
        extras.putString(key, value)
        call(context, extras)
    }

    fun putParcelable(context: Context, key: String?, value: Parcelable?) {
        val extras = Bundle()
        extras.putParcelable(key, value)
        call(context, extras)
    }

    fun getBoolean(context: Context, key: String?, defValue: Boolean): Boolean {
        val cache = getCache(context)
        return cache?.getBoolean(key, defValue) ?: defValue
    }

    fun getInt(context: Context, key: String?, defValue: Int): Int {
        val cache = getCache(context)
        return cache?.getInt(key, defValue) ?: defValue
    }

    fun getLong(context: Context, key: String?, defValue: Long): Long {
        val cache = getCache(context)
        return cache?.getLong(key, defValue) ?: defValue
    }

    fun getFloat(context: Context, key: String?, defValue: Float): Float {
        val cache = getCache(context)
        return cache?.getFloat(key, defValue) ?: defValue
    }

    fun getString(context: Context, key: String?, defValue: String?): String? {
        val cache = getCache(context)
        // Bundle.getString is called without a default, so a key stored with a null value also
        // falls back to defValue.
        return cache?.getString(key) ?: defValue
    }

    fun <T : Parcelable> getParcelable(context: Context, key: String?, defValue: T?): T? {
        val cache = getCache(context)
        // Both a missing key and a stored null parcelable give defValue.
        return cache?.getParcelable<T>(key) ?: defValue
    }

}

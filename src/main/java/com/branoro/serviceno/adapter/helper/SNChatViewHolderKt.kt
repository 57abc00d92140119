/*
 * Returns the highest-priority locale of the application context's current resource configuration,
 * read afresh on every call.
 */
package com.branoro.serviceno.adapter.helper

import android.content.Context
import android.content.res.Resources
import android.support.v4.os.ConfigurationCompat
import com.branoro.commonui.CommonApplication
import java.util.Locale

/**
 * 获取本地语言
 */
fun getLocal(): Locale {
    val context: Context = CommonApplication.getAppContext()
    val resources: Resources = context.getResources()
    // Index 0 is the first locale in the configured priority list.
    val locale: Locale = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0)
    return locale
}

/*
 * Declares MMKV storage access: a general store, a separate store for burn-after-reading data, and
 * a one-time import from SharedPreferences. The instance comes from MIMClient.getManager.
 */
package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.util.McPreferences

/**
 * MMKV存储访问
 */
interface MmkvManager {

    fun mmkv(): McPreferences

    /**
     * 阅后即焚使用的存储
     */
    fun mmkv4NonTrace(): McPreferences

    /**
     * 将SharedPreferences中的数据导入到MMKV
     */
    fun importSharedPreferences()

    companion object {
        fun get(): MmkvManager = MIMClient.getManager(MmkvManager::class.java)
    }
}

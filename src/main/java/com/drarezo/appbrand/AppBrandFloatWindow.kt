/*
 * Holds the shared keys and maps app-brand ids to five slots, each with a bit in the persisted
 * task state, an id suffix digit and an activity class.
 */
package com.drarezo.appbrand

import com.drarezo.util.MMKVExtension

const val APP_BRAND_TAG = "AppBrandUI"
const val APP_BRAND_ID = "appBrandId"
const val TASK_STATE = "taskState"
const val RECENT_TASK_NAME = "recentTaskName"
const val FLOAT_BUTTON_X = "locationX"
const val FLOAT_BUTTON_Y = "locationY"
const val EMP_ID = "empId"
const val URL = "appBrandUrl"
const val ICON = "appBrandIcon"

// Each slot has its own bit in the task state; returns the first slot whose bit is not set.
fun getIdleAppBrandId(): String {
    val state = MMKVExtension.mmkvWithIDcrypt(APP_BRAND_TAG, 2).getInt(TASK_STATE, 0)
    // For example, state 65536 (bit 16 set) skips slot 1 and gives AppBrandUI2; with bits 16, 12,
    // 8 and 4 all set, slot 5 is returned unchecked.
    return if((1 shl 16 and state)==0) "$APP_BRAND_TAG${1}" else if((1 shl 12 and state) == 0) "$APP_BRAND_TAG${2}" else if((1 shl 8 and state) == 0) "$APP_BRAND_TAG${3}" else if((1 shl 4 and state) == 0) "$APP_BRAND_TAG${4}" else "$APP_BRAND_TAG${5}"
}

/**
 * Ids ending in 1 to 4 map to bits 16, 12, 8 and 4; any other id maps to bit 0.
 */
fun getAppBrandIndex(appBrandId:String):Int{
    return when{
        appBrandId.endsWith("1",true) -> 1 shl 16
        appBrandId.endsWith("2",true) -> 1 shl 12
        appBrandId.endsWith("3",true) -> 1 shl 8
        appBrandId.endsWith("4",true) -> 1 shl 4
        else -> 1 shl 0
    }
}

fun getAppBrandClass(appBrandId:String):Class<*>{
    return when {
        appBrandId.endsWith("1",true) -> AppBrandUI1::class.java
        appBrandId.endsWith("2",true) -> AppBrandUI2::class.java
        appBrandId.endsWith("3",true) -> AppBrandUI3::class.java
        appBrandId.endsWith("4",true) -> AppBrandUI4::class.java
        else -> AppBrandUI5::class.java
    }
}

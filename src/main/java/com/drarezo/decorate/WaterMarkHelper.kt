package com.drarezo.decorate

import com.branoro.bean.UserAppAccess
import com.drarezo.muc.api.MucSdk

/**
 * The watermark texts: the signed-in user's name and employee number, where the user's access
 * asks for that watermark; an empty text means no watermark.
 */
private fun userMark(): String {
    // No signed-in user or no name gives no watermark. A missing or empty employee number leaves
    // the name alone; name "A" and number "7" give "A 7".
    val info = MucSdk.curUserInfo() ?: return ""
    val name = info.name ?: return ""
    val number = info.employeeNumber
    return if (number.isNullOrEmpty()) name else "$name $number"
}

fun getWaterMarkOrg(): String = if (UserAppAccess.hasOrgWaterMark()) userMark() else ""

fun getImageWaterMark(): String = if (UserAppAccess.hasImageWaterMark()) userMark() else ""

fun getWaterMarkDocument(): String = if (UserAppAccess.hasDOCWaterMark()) userMark() else ""

/** The chat background's watermark (the same in every chat). */
fun getChatWaterMarkBySid(sid: String?, username: String?): String =
        if (UserAppAccess.hasBGWaterMark()) userMark() else ""

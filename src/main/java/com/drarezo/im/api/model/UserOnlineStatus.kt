/*
 * Gson fills this from a status payload using the @SerializedName keys.
 */
package com.drarezo.im.api.model

import com.google.gson.annotations.SerializedName

class UserOnlineStatus(
    @field:SerializedName("app")
    var app: String,
    @field:SerializedName("mobile_online_status")
    var mobileStatus: Int,
    @field:SerializedName("pc_online_status")
    var pcStatus: Int,
    @field:SerializedName("user_id")
    var username: String
) {

    /**
     * At most one of these three flags is true, and only for 0/1 values. For example, mobile 0
     * with pc 0, or any other value, leaves all three false.
     */
    val isPcOnline: Boolean
        get() = mobileStatus == 0 && pcStatus == 1

    val isMobileOnline: Boolean
        get() = mobileStatus == 1 && pcStatus == 0

    val isAllOnline: Boolean
        get() = mobileStatus == 1 && pcStatus == 1

    override fun toString(): String {
        return "UserOnlineStatus(app='$app', mobileStatus=$mobileStatus, pcStatus=$pcStatus, username='$username')"
    }
}

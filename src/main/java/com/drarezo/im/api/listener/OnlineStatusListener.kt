/*
 * Both callbacks have empty defaults, so implementers override only what they need.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.model.UserOnlineStatus

/**
 * @title 在线状态监听
 */
interface OnlineStatusListener : ImListener {
    fun change(status: UserOnlineStatus) {}

    fun pcChange(isOnline: Boolean) {}
}

/*
 * Contract for a session holder: open sid, unread count, and per-message getUid/getFName.
 */
package com.branoro.bean

import com.drarezo.im.api.model.IMMessage

interface V5SessionBeanBase{
    val openSessionSid: String?

    val unReads: Int

    fun getUid(message: IMMessage):String

    fun getFName(message: IMMessage): String

}

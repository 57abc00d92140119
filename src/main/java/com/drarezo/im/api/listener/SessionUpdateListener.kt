/*
 * Hooks that decide whether a message may update a session, convert it into that session, report
 * once all sessions are updated, give the open session id, and build URIs for groups, users and
 * messages.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.model.TeamInfo

interface SessionUpdateListener {

    //会话是否可更新
    fun updateAble(message: IMMessage): Boolean

    //全部会话更新完成后回调
    fun afterUpdate(list: List<IMSession>)

    //消息格式化成会话
    fun update(session: IMSession, message: IMMessage): IMSession

    //打开的会话
    fun openSessionSid(): String?

    fun toGroupUri(teamInfo: TeamInfo): String

    fun toUserUri(uid: String, appkey: String?): String

    fun toSNUri(message: IMMessage): String
}

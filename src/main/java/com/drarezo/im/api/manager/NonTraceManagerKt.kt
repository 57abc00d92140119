/*
 * Classifies burn-after-reading messages by subtype and maps a remaining reading time to one of
 * three read states. needHide combines both checks to decide whether a received message is hidden.
 * The JvmName fixes the class name that Java callers use.
 */
@file:JvmName("NonTraceManagerKt")

package com.drarezo.im.api.manager

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.core.ImNonTrace

/**
 * 阅后即焚消息类型
 */
val NON_TRACE_SUBTYPE = arrayOf(
        MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT,
        MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE,
        MessageType.SubType.MESSAGE_CHAT_NON_TRACE_STICKER
)

/**
 * 是否是阅后即焚消息
 */
fun isNonTrackMsg(msg: IMMessage?): Boolean {
    // A null message is never treated as burn-after-reading.
    if (msg == null) return false
    val subType = msg.messageSubType
    return isNonTrackSubType(subType)
}

fun isNonTrackSubType(subType: MessageType.SubType): Boolean = NON_TRACE_SUBTYPE.contains(subType)

fun getReadState(mid: String): Int {
    val remain = NonTraceManager.get().remainingTime(mid)
    return getReadState(remain)
}

/**
 * For example, -1 gives UNREAD (0), while 0 or 30 gives READING (1). Any other negative value,
 * such as -2, gives READ (2).
 */
fun getReadState(remainingTime: Int): Int {
    return when {
        //未读
        remainingTime == -1 -> NON_TRACE_STATE_UNREAD
        //已经开始阅读
        remainingTime >= 0 -> NON_TRACE_STATE_READING
        //阅读已经完毕
        else -> NON_TRACE_STATE_READ
    }
}

/**
 * 需要隐藏消息 = 是阅后即焚消息 && 非自己发送 && 不在阅读中
 */
fun needHide(msg: IMMessage): Boolean {
    // The remaining time comes from ImNonTrace, not from NonTraceManager. Messages the user sent
    // are never hidden, and received ones stay visible only while they are being read.
    return isNonTrackMsg(msg) && !msg.isSender && getReadState(ImNonTrace.getRemainingTime(msg.mid)) != NON_TRACE_STATE_READING
}

/**
 * 消息未读
 */
const val NON_TRACE_STATE_UNREAD = 0

/**
 * 消息正在阅读中
 */
const val NON_TRACE_STATE_READING = 1

/**
 * 消息已经阅读了
 */
const val NON_TRACE_STATE_READ = 2

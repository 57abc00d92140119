package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.model.IMMessage

/**
 * 功能： 阅后即焚消息相关
 */
interface NonTraceManager {

    /**
     * 对已有的阅后即焚消息进行数据校准
     *
     */
    fun removeInvalid()

    /**
     * 通知服务器截屏
     *
     * @param sid
     * @param toId
     */
    fun notifyScreenshot(sid: String, toId: String)

    /**
     * 标记已读 (发送read消息)
     */
    fun read(message: IMMessage)

    /**
     * READ Ack 回执
     */
    fun handleReadResponse(notice: IMMessage)

    /**
     * 获取阅后即焚消息的剩余时间(-1为未读, 大于等于0为阅读中, 其余为已读完)
     */
    fun remainingTime(mid: String): Int

    companion object {
        /**
         * Resolves the registered implementation through MIMClient on each call.
         */
        fun get(): NonTraceManager = MIMClient.getManager(NonTraceManager::class.java)
    }
}

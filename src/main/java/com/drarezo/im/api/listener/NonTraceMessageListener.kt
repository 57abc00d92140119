/*
 * ImListener whose single read callback receives an IMMessage.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.model.IMMessage

/**
 * @title 非接受者轨迹信息回调接口
 */
interface NonTraceMessageListener : ImListener {
    fun read(readMessage: IMMessage)
}

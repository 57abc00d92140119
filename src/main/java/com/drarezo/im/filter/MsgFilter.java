/*
 * Contract for the message filters. A true result marks a message that should not be parsed or
 * stored.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.model.IMMessage;

/**
 * 消息过滤接口， 用于过滤不需要解析和存储的消息
 */
public interface MsgFilter {
    boolean filter(IMMessage msg);
}

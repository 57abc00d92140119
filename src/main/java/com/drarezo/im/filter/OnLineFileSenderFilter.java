/*
 * Drops file-chat messages that the local user sent when the body text contains "online":1.
 * Offline files, received files and other subtypes pass. An exception, such as one from a null
 * body, is printed and the message is kept.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;

/**
 * 在线文件消息 发送者收到自己发的消息 过滤掉
 */
public class OnLineFileSenderFilter implements MsgFilter {

    @Override
    public boolean filter(IMMessage message) {
        try {
            boolean onLine = message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE &&
                    message.getBody().contains("\"online\":1");
            return onLine && message.isSender();
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}

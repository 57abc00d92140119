/*
 * Tracks teams that were dismissed or left, using group notifications, and drops chat messages
 * addressed to them. Dismiss and leave notices add the session id to ImGroupNotice's dismissed
 * set, and a join notice removes it. Group notifications themselves are never dropped.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImGroupNotice;

/**
 * 接收加入群组、离组、解散消息，处理解散群组事件。
 * 处理解散其间/后的编辑、发送消息。
 */

public class TeamDismissHandler implements MsgFilter {

    @Override
    public boolean filter(IMMessage msg) {
        if (msg.getMessageType() == MessageType.MESSAGE_NOTIFICATION_GROUP) {
            switch (msg.getMessageSubType()) {
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED://解散群通知消息
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED://离组消息
                    ImGroupNotice.cacheDismissTeamId(msg.getSId());
                    break;
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED://加入群消息
                    ImGroupNotice.removeDismissTeamId(msg.getSId());
                    break;
            }
        } else if (msg.getMessageType() == MessageType.MESSAGE_CHAT) {
            if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT ||
                    msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE) {
                //闪信消息特殊处理一下
                if (NonTraceManager.Companion.get().remainingTime(msg.getMid()) == -2) {
                    return true;
                }
            }
            // Any chat message whose session id is in the cached dismissed set is dropped.
            return ImGroupNotice.isDismissTeam(msg.getSId());
        }
        // Messages of any other type always pass.
        return false;
    }
}

package com.drarezo.im.api.manager;

import android.support.annotation.WorkerThread;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.network.ImResponse;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface ChatManager {

    static ChatManager get() {
        return MIMClient.getManager(ChatManager.class);
    }

    void notifyInput(String sessionId, String username);

    void sendMsg(IMMessage message);

    void recall(IMMessage message, String sessionId);

    void recall(IMMessage message, String sessionId, MessageType.SubType subType);

    void sendBytes(byte[] data);

    void forwardMsg(IMMessage imMessage);

    void hasRead(IMMessage message, String sessionId, String username);

    void hasMineRead(String sessionId, String son, boolean samePartner);

    void hasMineRead(Set<String> fromUserIds, String toTeamId);

    void prepareSendMsg(IMMessage message, boolean sendNow);

    /**
     * Blocking call marked for worker threads; returns an ImResponse and may fail with
     * SQLException or ImResponseException, so keep it off the main thread.
     */
    @WorkerThread
    ImResponse markAsTodo(boolean asTodo, IMMessage ...messages) throws SQLException, ImResponseException;

    /**
     * <p>群发消息接口</p>
     *
     * @param messages 消息体
     */
    void sendGroupAssistantMsg(List<IMMessage> messages);

    String sendExtendMsg(BaseInfo extend) throws ImResponseException;
}

package com.drarezo.im.impl;

import android.support.annotation.WorkerThread;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SqManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.network.ImSocketClient;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sending: a message is stored first under a local mid, then sent as sendMsg; the server's answer gives its
 * mid and time, or the message is marked failed. Receipts, recalls, typing and multi-device read states go
 * out as notification messages (type 3) with the mids or sids in the body.
 */
public class ChatManagerImpl implements ChatManager {
    /**
     * Read receipts that came before the message they are about: "mid_id" holds the readers, "mid_key" their app keys.
     */
    public static final Map<String, Set<String>> msgReadMap = new ConcurrentHashMap<>();

    private final ExecutorService sendPool = Executors.newCachedThreadPool(
            new BasicThreadFactory.Builder().namingPattern("IM-Send-%d").daemon(true).build());

    @Override
    public void notifyInput(String sessionId, String username) {
        IMMessage notice = notice(sessionId, username, MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_INPUTTING, new JsonObject());
        sendBytes(RequestBytesWrapper.assembleRequestBytes(new com.drarezo.im.core.request.SendMsgReq(notice, SqManager.get().generateSq())));
    }

    @Override
    public void sendMsg(IMMessage message) {
        if (message.getId() <= 0 || ImTextUtils.isEmpty(message.getMsgLocalSeq())) {
            prepareSendMsg(message, true);
        }
        sendPool.execute(() -> send(message));
    }

    private void send(IMMessage message) {
        try {
            ImResponse response = ImRequest.prepareIMMessage(message, SqManager.get().generateSq()).request();
            JsonObject data = response.getData();
            if (data != null && data.has("mid")) {
                message.setMid(data.get("mid").getAsString());
            }
            if (data != null && data.has("timestamp")) {
                message.setTimestamp(data.get("timestamp").getAsLong());
            }
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
            MessageManager.get().createOrUpdate(message);
            SessionManager.get().notifyChanged(message);
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.sendSuccess(message));
        } catch (ImResponseException e) {
            LogManager.get().e("send failed " + e.getErrorCode() + " " + e.getErrorMsg());
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
            try {
                MessageManager.get().createOrUpdate(message);
            } catch (SQLException sqlException) {
                LogManager.get().e(sqlException);
            }
            SessionManager.get().notifyChanged(message);
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.sendFailed(message, e.getErrorMsg(), null));
        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void recall(IMMessage message, String name) {
        recall(message, name, MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL);
    }

    /**
     * The notice goes to the message's session and carries the name of who recalls as its sender name, which the
     * members read to say who recalled a group message.
     */
    @Override
    public void recall(IMMessage message, String name, MessageType.SubType subType) {
        IMMessage notice = notice(message.getSId(), message.getToId(), subType, mids(message.getMid()));
        notice.setFName(name);
        sendPool.execute(() -> {
            try {
                ImRequest.prepareIMMessage(notice, SqManager.get().generateSq()).request();
                IMMessage recalled = recalled(message, notice);
                recalled.setMsgDeliveryState(IMMessage.DeliveryState.MSG_RECALL.getState());
                MessageManager.get().createOrUpdate(recalled);
                SessionManager.get().restorePreMessage(recalled);
                ImListeners.builder().flowable(MessageListener.class).ui()
                        .subscribe(l -> l.recall(Collections.singletonList(recalled)));
            } catch (Exception e) {
                LogManager.get().e(e);
            }
        });
    }

    /**
     * A manager recalls through a copy in his name: the stored message keeps its sender and notes who recalled it.
     */
    private static IMMessage recalled(IMMessage message, IMMessage notice) {
        if (notice.getMessageSubType() != MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2) {
            return message;
        }
        IMMessage stored = MessageManager.get().queryByMid(message.getMid());
        stored.setLocalExtValue(IMMessage.EXTRA_MANAGER_RECALL_UID, notice.getFId(), IMMessage.EXTRA_MANAGER_RECALL_NAME, notice.getFName());
        return stored;
    }

    @Override
    public void sendBytes(byte[] data) {
        ImSocketClient.getInstance().sendRequest(data);
    }

    @Override
    public void forwardMsg(IMMessage imMessage) {
        imMessage.addFlags(IMMessage.FLAG_FORWARD_MESSAGE);
        sendMsg(imMessage);
    }

    /**
     * Tells the sender that this user has read the message.
     */
    @Override
    public void hasRead(IMMessage message, String sessionId, String username) {
        IMMessage notice = notice(sessionId, message.getFId(), MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ, mids(message.getMid()));
        sendBytes(RequestBytesWrapper.assembleRequestBytes(new com.drarezo.im.core.request.SendMsgReq(notice, SqManager.get().generateSq())));
        message.setIsLocalRead(1);
        try {
            MessageManager.get().createOrUpdate(message);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
    }

    /**
     * Marks the session read here, then tells this user's other devices.
     */
    @Override
    public void hasMineRead(String sessionId, String son, boolean samePartner) {
        SessionManager.get().hasRead(sessionId);
        hasMineRead(Collections.singleton(sessionId), son);
    }

    @Override
    public void hasMineRead(Set<String> fromUserIds, String toTeamId) {
        JsonObject body = new JsonObject();
        JsonArray sids = new JsonArray();
        for (String sid : fromUserIds) {
            sids.add(sid);
        }
        body.add("sids", sids);
        IMMessage notice = notice(MIMClient.getUsername(), MIMClient.getUsername(),
                MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ, body);
        sendBytes(RequestBytesWrapper.assembleRequestBytes(new com.drarezo.im.core.request.SendMsgReq(notice, SqManager.get().generateSq())));
    }

    /**
     * Stores the message under a local mid (kept until the server names it) and shows it in its session.
     */
    @Override
    public void prepareSendMsg(IMMessage message, boolean sendNow) {
        if (ImTextUtils.isEmpty(message.getMsgLocalSeq()) || ImTextUtils.isEmpty(message.getMid())) {
            message.generateLocalMid();
        }
        if (message.getTimestamp() <= 0) {
            message.setTimestamp(System.currentTimeMillis());
        }
        message.setIsLocalRead(1);
        try {
            MessageManager.get().createOrUpdate(message);
        } catch (SQLException e) {
            LogManager.get().e(e);
        }
        SessionManager.get().notifyChanged(message);
        if (sendNow) {
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(l -> l.sending(message));
        }
    }

    @WorkerThread
    @Override
    public ImResponse markAsTodo(boolean asTodo, IMMessage... messages) throws SQLException, ImResponseException {
        JsonArray body = new JsonArray();
        for (IMMessage message : messages) {
            if (asTodo) {
                body.add(IMMessage.getGson().toJsonTree(message));
                message.addFlags(IMMessage.FLAG_TODO);
            } else {
                body.add(message.getMid());
                message.setFlags(message.getFlags() & ~IMMessage.FLAG_TODO);
            }
        }
        IMMessage notice = new IMMessage();
        notice.setSId(MIMClient.getUsername());
        notice.setToId(MIMClient.getUsername());
        notice.setFId(MIMClient.getUsername());
        MessageType.SubType subType = asTodo ? MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_ADD_TODO
                : MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_REMOVE_TODO;
        notice.setType(subType.getMainType());
        notice.setSubType(subType.getValue());
        notice.setBody(body.toString());
        notice.setTimestamp(System.currentTimeMillis());
        ImResponse response = ImRequest.prepareIMMessage(notice, SqManager.get().generateSq()).request();
        MessageManager.get().createOrUpdate(Arrays.asList(messages));
        return response;
    }

    @Override
    public void sendGroupAssistantMsg(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            message.addFlags(IMMessage.FLAG_GROUP_ASSISTANT);
            sendMsg(message);
        }
    }

    /**
     * Sends a frame the caller built and returns the mid the server gave it.
     */
    @Override
    public String sendExtendMsg(BaseInfo extend) throws ImResponseException {
        if (extend.getSq() == 0) {
            extend.setSq(SqManager.get().generateSq());
        }
        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(extend).request();
        JsonObject data = response.getData();
        return data != null && data.has("mid") ? data.get("mid").getAsString() : null;
    }

    private static JsonObject mids(String... mids) {
        JsonObject body = new JsonObject();
        JsonArray array = new JsonArray();
        for (String mid : mids) {
            array.add(mid);
        }
        body.add("mids", array);
        return body;
    }

    private static IMMessage notice(String sid, String toId, MessageType.SubType subType, Object body) {
        IMMessage notice = new IMMessage();
        notice.setSId(sid);
        notice.setToId(toId);
        notice.setFId(MIMClient.getUsername());
        notice.setType(subType.getMainType());
        notice.setSubType(subType.getValue());
        notice.setBody(body.toString());
        notice.setTimestamp(System.currentTimeMillis());
        return notice;
    }
}

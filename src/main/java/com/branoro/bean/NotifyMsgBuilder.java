package com.branoro.bean;

import android.support.annotation.WorkerThread;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImNonTrace;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Builds a notification about messages of a chat (body {"mids": [...]}) addressed to the other
 * side of that chat, and sends it.
 */
public class NotifyMsgBuilder {
    private IMMessage target;
    private boolean visible = true;
    private MessageType.SubType subType;

    NotifyMsgBuilder() {
    }

    public NotifyMsgBuilder mids(IMMessage message) {
        this.target = message;
        return this;
    }

    public NotifyMsgBuilder visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public NotifyMsgBuilder subType(MessageType.SubType subType) {
        this.subType = subType;
        return this;
    }

    /**
     * mids() and subType() must be called first; both target and subType are dereferenced here.
     */
    public IMMessage build() {
        JsonObject body = new JsonObject();
        JsonArray mids = new JsonArray();
        // The list always holds exactly one mid, the target's.
        mids.add(target.getMid());
        body.add("mids", mids);
        IMMessage notice = new IMMessage();
        notice.setSId(target.getSId());
        String username = MIMClient.getUsername();
        // Goes to the other party: if the current user sent the target, to its receiver, otherwise
        // to its sender. A null username also sends it to the sender.
        notice.setToId(username != null && username.equals(target.getFId()) ? target.getToId() : target.getFId());
        notice.setFId(username);
        notice.setType(subType.getMainType());
        notice.setSubType(subType.getValue());
        notice.setBody(body.toString());
        // Sent as 1 for visible, 0 for hidden.
        notice.setVisible(visible ? 1 : 0);
        notice.setTimestamp(System.currentTimeMillis());
        return notice;
    }

    @WorkerThread
    public void buildAndSend() {
        IMMessage notice = build();
        ChatManager.get().sendMsg(notice);
        // Opening a burn-after-reading message starts its countdown here as it does on the
        // sender's side when this notice reaches him.
        if (subType == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE) {
            ImNonTrace.Companion.record(notice);
            ImNonTrace.Companion.handleRecNonTraceResponse(notice);
        }
    }
}

/*
 * Forwards bookkeeping to ImNonTrace and builds the notices itself. read and notifyScreenshot each
 * create an IMMessage from the current user, give it a fresh sq and push its assembled bytes
 * through ChatManager. Only read passes its notice on to ImNonTrace.record; screenshot notices are
 * sent without being recorded.
 */
package com.drarezo.im.impl

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.ChatManager
import com.drarezo.im.api.manager.IMTime
import com.drarezo.im.api.manager.NonTraceManager
import com.drarezo.im.api.manager.SqManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.core.ImNonTrace
import com.drarezo.im.core.RequestBytesWrapper
import com.drarezo.im.core.request.SendMsgReq

/**
 * Non-trace ("burn after reading") messages: when the receiver opens one, both sides start its countdown; the
 * receiver tells the sender with a P2P_NON_TRACE notice carrying the mid, and a screenshot is reported likewise.
 */
class NonTraceManagerImpl : NonTraceManager {

    override fun removeInvalid() {
        ImNonTrace.removeInvalid()
    }

    override fun notifyScreenshot(sid: String, toId: String) {
        send(sid, toId, MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT, JsonObject())
    }

    override fun read(message: IMMessage) {
        val body = JsonObject()
        val mids = JsonArray()
        // The notice goes back to the message's sender (fId) with the opened mid in a one-element
        // array, for example {"mids":["m1"]}.
        mids.add(message.mid)
        body.add("mids", mids)
        val notice = send(message.sId, message.fId, MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE, body)
        // Recorded once sendBytes returns; this method does not check whether the send went
        // through.
        ImNonTrace.record(notice)
    }

    override fun handleReadResponse(notice: IMMessage) {
        ImNonTrace.handleRecNonTraceResponse(notice)
    }

    override fun remainingTime(mid: String): Int = ImNonTrace.getRemainingTime(mid)

    private fun send(sid: String?, toId: String?, subType: MessageType.SubType, body: JsonObject): IMMessage {
        val notice = IMMessage()
        notice.sId = sid
        notice.toId = toId
        // The sender is the logged-in user, so the other side sees the notice as coming from the
        // reader.
        notice.fId = MIMClient.getUsername()
        notice.type = subType.mainType
        notice.subType = subType.value
        notice.body = body.toString()
        notice.timestamp = IMTime.currentTimeMillis()
        // Each notice gets a newly generated sq. No callback is registered, so no reply is
        // awaited.
        ChatManager.get().sendBytes(RequestBytesWrapper.assembleRequestBytes(SendMsgReq(notice, SqManager.get().generateSq())))
        return notice
    }
}

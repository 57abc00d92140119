package com.drarezo.im.filter;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.core.ImNonTrace;

/**
 * A read report of non-trace messages starts their countdown and tells the listeners; the report itself goes on.
 */
public class NonTraceFilter implements MsgFilter {
    @Override
    public boolean filter(IMMessage msg) {
        if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE) {
            ImNonTrace.Companion.record(msg);
            ImNonTrace.Companion.handleRecNonTraceResponse(msg);
        }
        return false;
    }
}

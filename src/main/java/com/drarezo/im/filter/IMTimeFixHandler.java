/*
 * Corrects the time of each online message through IMTime.fix. It never drops a message, because
 * it always returns false.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.model.IMMessage;

public class IMTimeFixHandler implements MsgFilter{
    @Override
    public boolean filter(IMMessage message) {
        if (!message.isOffline()) {
            IMTime.fix(message);
        }
        return false;
    }
}

package com.drarezo.im.filter;

import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.model.IMMessage;

/**
 * Messages of the IM console carry the localized console name as sender name.
 */
public class ImConsoleFilter implements MsgFilter {
    @Override
    public boolean filter(IMMessage msg) {
        if (msg.isFromImConsole(msg.getFId())) {
            msg.setFName(AndroidManager.get().filterImConsole(msg.getFId()));
        }
        return false;
    }
}

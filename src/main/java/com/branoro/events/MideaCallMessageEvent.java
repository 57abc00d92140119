/*
 * Holds one IMMessage, null until setMessage is called, as no constructor takes it.
 */
package com.branoro.events;

import com.drarezo.im.api.model.IMMessage;

public class MideaCallMessageEvent {

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}

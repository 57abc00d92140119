/*
 * Carries the IMMessage passed at construction; setMessage may swap it later, and a null argument
 * is stored as is.
 */
package com.branoro.events;

import com.drarezo.im.api.model.IMMessage;

public class ReplyCreateEvent {

    private IMMessage message;

    public ReplyCreateEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}

/*
 * Holds the IMMessage given to the constructor; setMessage can replace it, and the getter returns
 * whichever was set last.
 */
package com.branoro.events;

import com.drarezo.im.api.model.IMMessage;

public class VideoConferenceReceiveEvent {
    public VideoConferenceReceiveEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    private IMMessage message;
}

package com.branoro.events;

/** A shared file was deleted; body is the message body that names it. */
public class ShareFileDeleteEvent {
    /**
     * Kept as received and not parsed here.
     */
    private final String body;

    public ShareFileDeleteEvent(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

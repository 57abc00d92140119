package com.branoro.commonui.event;

/**
 * Asks the session lists to mark one session as read.
 */
public class SessionUpdateReadEvent {
    /**
     * This is not a BaseEvent, unlike the other events of this package.
     */
    private final String sid;

    public SessionUpdateReadEvent(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}

/*
 * Event about a service account session, identified by sid.
 */
package com.branoro.serviceno.event;

/**
 * 服务公众号会话
 */
public class ServiceInSessionEvent {

    public int sid;
    public boolean isRec;

    /**
     * Leaves isRec false.
     */
    public ServiceInSessionEvent(int sid) {
        this.sid = sid;
    }

    public ServiceInSessionEvent(int sid, boolean isRec) {
        this.sid = sid;
        this.isRec = isRec;
    }
}

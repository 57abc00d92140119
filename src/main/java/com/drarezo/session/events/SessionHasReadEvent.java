/*
 * Event that holds one IMSession, set in the constructor and read back through getSession; there
 * is no setter.
 */
package com.drarezo.session.events;

import com.drarezo.im.api.model.IMSession;

public class SessionHasReadEvent {
    private IMSession session;

    public SessionHasReadEvent(IMSession session){
        this.session = session;
    }

    public IMSession getSession() {
        return session;
    }
}

package com.drarezo.aop.checker;

import com.branoro.event.MucServerListOkEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Knows whether the account service's server list has arrived (MucServerListOkEvent is sticky, so
 * a checker registered later learns it at once).
 */
public class MucChecker {
    /**
     * Volatile, because the event may be delivered on another thread than the reader's.
     */
    private volatile boolean serverListOk;

    public boolean isServerListOk() {
        return serverListOk;
    }

    @Subscribe(sticky = true)
    public void onEvent(MucServerListOkEvent event) {
        // Only ever set to true; no event clears it.
        serverListOk = true;
    }
}

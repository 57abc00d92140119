package com.branoro.events;

/** The network changed; type is a ConnectivityManager.TYPE_* value, or -1 with no network. */
public class ConnectionChangeEvent {
    /**
     * Stored as given. Callers pass -1 when there is no network.
     */
    private final int type;

    public ConnectionChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

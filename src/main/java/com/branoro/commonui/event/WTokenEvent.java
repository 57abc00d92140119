/*
 * An event that carries the wallet token to whoever receives it.
 */
package com.branoro.commonui.event;

/** The wallet token has arrived. */
public class WTokenEvent extends BaseEvent {
    private final String token;

    public WTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

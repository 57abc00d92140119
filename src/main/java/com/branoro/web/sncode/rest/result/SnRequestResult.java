package com.branoro.web.sncode.rest.result;

/**
 * Answer of the terminal's SN check: callbackStatus tells whether the scanned SN may be used.
 */
public class SnRequestResult {
    /**
     * Kept as the raw string. Callers interpret its value themselves.
     */
    private String callbackStatus;

    public String getCallbackStatus() {
        return callbackStatus;
    }
}

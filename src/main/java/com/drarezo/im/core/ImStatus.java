/*
 * Holds one shared connection StatusCode, starting at UNKNOWN, and passes each change to
 * ImConnect.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.type.StatusCode;

public class ImStatus {
    private static ImStatus instance;
    private StatusCode statusCode = StatusCode.UNKNOWN;

    private ImStatus() {

    }

    public static ImStatus getInstance() {
        if (null == instance) {
            instance = new ImStatus();
        }
        return instance;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        // Setting the same code again does nothing, so ImConnect sees only real transitions.
        if (this.statusCode != statusCode) {
            this.statusCode = statusCode;
            ImConnect.getInstance().setState(statusCode);
        }
    }

    public boolean isUnknown() {
        return statusCode == StatusCode.UNKNOWN;
    }
}

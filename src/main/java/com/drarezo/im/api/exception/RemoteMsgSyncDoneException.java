/*
 * Checked exception with only a message, so any method that throws it must declare or catch it.
 */
package com.drarezo.im.api.exception;

public class RemoteMsgSyncDoneException extends Exception {
    public RemoteMsgSyncDoneException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception carrying only a message string.
 */
package com.drarezo.im.api.exception;

public class ImSocketException extends RuntimeException {
    public ImSocketException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.drarezo.imfile.error;

public class IMFileLocalError extends RuntimeException {
    public IMFileLocalError(String message) {
        super(message);
    }
}

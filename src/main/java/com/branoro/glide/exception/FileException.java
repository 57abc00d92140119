/*
 * Unchecked exception that carries a numeric download error code and also puts the code in its
 * message.
 */
package com.branoro.glide.exception;

public class FileException extends IllegalStateException {
    private int errorCode;

    public FileException(int errorCode) {
        super("File download error :" + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

package com.drarezo.im.api.exception;

/**
 * A REST call of the IM service answered with a result code other than success.
 */
public class ImHttpException extends RuntimeException {
    private final int code;

    /**
     * Unchecked, so callers need not declare it; getCode holds the service's result code.
     */
    public ImHttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

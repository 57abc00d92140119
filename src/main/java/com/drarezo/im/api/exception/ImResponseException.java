package com.drarezo.im.api.exception;

/**
 * An IM request answered with an error (or not answered, or not sent): the error code and message,
 * and the ImResponse they came with.
 */
public class ImResponseException extends RuntimeException {
    private final String errorCode;
    private final String errorMsg;
    /**
     * Null until setObject is called.
     */
    private Object object;

    public ImResponseException(String errorCode, String errorMsg) {
        // The message is the code and the text joined by a colon: "500" and "busy" give
        // "500:busy". Nulls appear as "null".
        super(errorCode + ":" + errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

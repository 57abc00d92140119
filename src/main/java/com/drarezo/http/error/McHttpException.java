/*
 * Carries the numeric code the server answered with next to the optional message. The one-argument
 * constructor leaves the message to the superclass default.
 */
package com.drarezo.http.error;

/**
 * 服务器返回的错误码及错误信息
 */
public class McHttpException extends McException {

    private final int errorCode;

    public McHttpException(int code) {
        this.errorCode = code;
    }

    public McHttpException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

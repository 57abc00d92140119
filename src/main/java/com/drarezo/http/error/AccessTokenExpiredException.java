/*
 * Failure carrying an expired-token result code and optional message, passed up to
 * McHttpException.
 */
package com.drarezo.http.error;

public class AccessTokenExpiredException extends McHttpException {

    public AccessTokenExpiredException(int code) {
        super(code);
    }

    public AccessTokenExpiredException(int code, String msg) {
        super(code, msg);
    }
}

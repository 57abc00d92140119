/*
 * McHttpException subtype carrying a secret-key expiry result code and optional message.
 */
package com.drarezo.http.error;

public class SecretKeyExpiredException extends McHttpException {

    public SecretKeyExpiredException(int code) {
        super(code);
    }

    public SecretKeyExpiredException(int code, String msg) {
        super(code, msg);
    }
}

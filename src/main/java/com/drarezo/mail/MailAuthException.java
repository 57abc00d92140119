/*
 * Unchecked exception carrying an int code next to its message, read back unchanged with getCode.
 */
package com.drarezo.mail;

/**
 * 邮箱认证失败(账号未配置或密码错误)，code 为返回给页面的错误码
 */
public class MailAuthException extends RuntimeException {
    private final int code;

    public MailAuthException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.drarezo.muc.api.error;

/**
 * 身份验证失败
 */
public class MucAuthException extends RuntimeException {
}

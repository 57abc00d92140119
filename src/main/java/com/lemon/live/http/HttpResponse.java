package com.lemon.live.http;

/**
 * The server's common response wrapper: a code (positive on success), a message and the payload.
 */
public class HttpResponse<T> {
    /**
     * No setters, so callers cannot change code, message or data once it is built.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

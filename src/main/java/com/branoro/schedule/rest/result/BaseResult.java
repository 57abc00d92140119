package com.branoro.schedule.rest.result;

/**
 * The schedule service's answer: code 0 is success.
 */
public class BaseResult {
    /**
     * Stays −1 when an answer has no code, which is not success.
     */
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

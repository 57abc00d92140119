package com.branoro.luckymoney.model;

/**
 * The answer of every red packet service call: code 0 is success.
 */
public class LMBase {
    /**
     * Starts at -1, so an answer that carries no code is not a success.
     */
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}

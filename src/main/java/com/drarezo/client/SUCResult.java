package com.drarezo.client;

/**
 * Answer of the single-sign-on code service: code 0 with the code in data, otherwise an error.
 */
public class SUCResult {
    /**
     * There are no setters, so the fields are only filled from outside this class; msg has no
     * getter.
     */
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

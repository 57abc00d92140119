package com.branoro.rest.result;

/**
 * One server setting of the account service: a code (e.g. "file_server") and its raw JSON value.
 */
public class MucServerResult {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

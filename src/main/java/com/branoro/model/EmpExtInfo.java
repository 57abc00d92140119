package com.branoro.model;

/**
 * Extended information of an employee kept by the contacts server; sign is the user's state text.
 */
public class EmpExtInfo {

    private String sign;

    public String getSign() {
        return sign;
    }
}

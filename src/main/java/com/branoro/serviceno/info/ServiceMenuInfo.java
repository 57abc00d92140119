package com.branoro.serviceno.info;

/**
 * One button of a service account's menu.
 */
public class ServiceMenuInfo {

    /**
     * Nothing in this class assigns it, so it stays null unless filled from json.
     */
    private String name;

    public String getName() {
        return name;
    }
}

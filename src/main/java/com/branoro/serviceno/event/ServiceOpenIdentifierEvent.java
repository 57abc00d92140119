/*
 * Holds an identifier and an extra string, both fixed at construction with no setters; neither is
 * checked for null.
 */
package com.branoro.serviceno.event;

/**
 * 打开公众号消息所指向的应用模块
 */
public class ServiceOpenIdentifierEvent {

    private String identifier;

    private String extra;

    public ServiceOpenIdentifierEvent(String identifier, String extra) {
        this.identifier = identifier;
        this.extra = extra;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getExtra() {
        return extra;
    }
}

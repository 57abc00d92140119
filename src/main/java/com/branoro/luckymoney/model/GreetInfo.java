package com.branoro.luckymoney.model;

/**
 * A ready-made greeting: its type label and its words (name).
 */
public class GreetInfo {
    private final String type;
    private final String name;

    /**
     * Both fields are fixed at construction; there are no setters.
     */
    public GreetInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

/*
 * Session list filters, each carrying a fixed int from 0 to 3 that getValue exposes.
 */
package com.drarezo.im.api.type;

public enum SessionFilterType {

    ALL(0),

    UNREAD(1),

    GROUP(2),

    SERVICE_NO(3)
    ;

    int value;
    SessionFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

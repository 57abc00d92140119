package com.drarezo.main.event;

/**
 * Posted when the account login fails or the saved password is no longer valid; code and msg are
 * the server's error code and message.
 */
public class MucFailedEvent {
    public String code;
    public String msg;

    /**
     * Neither argument is checked, so either may be null.
     */
    public MucFailedEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

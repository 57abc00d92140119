/*
 * Built through success() or fail(), which set a private state to 1 or 0. isSuccess compares
 * against 1, so an instance made with the implicit constructor keeps state 0 and reads as failed.
 */
package com.branoro.events;

public class McLoginEvent {
    /**
     * 登录成功
     */
    private static final int SUCCESS = 1;
    /**
     * 登录失败
     */
    private static final int FAIL = 0;
    private int state;

    public static McLoginEvent success() {
        McLoginEvent event = new McLoginEvent();
        event.state = SUCCESS;
        return event;
    }

    public static McLoginEvent fail() {
        McLoginEvent event = new McLoginEvent();
        event.state = FAIL;
        return event;
    }

    public boolean isSuccess() {
        return state == SUCCESS;
    }
}

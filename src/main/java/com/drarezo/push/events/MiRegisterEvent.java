package com.drarezo.push.events;

/**
 * Result of the registration with Xiaomi push, posted on the EventBus by the push receiver.
 */
public class MiRegisterEvent {
    private final boolean success;

    public MiRegisterEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

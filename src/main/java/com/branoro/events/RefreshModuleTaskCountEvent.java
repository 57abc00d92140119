package com.branoro.events;

/** The task count badge of the module with this identifier should be fetched again. */
public class RefreshModuleTaskCountEvent {
    /**
     * Names the module whose badge is refreshed. It is not checked for null.
     */
    private final String identifier;

    public RefreshModuleTaskCountEvent(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}

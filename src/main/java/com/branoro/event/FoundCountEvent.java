package com.branoro.event;

/** Unread count of the Discover tab. */
public class FoundCountEvent {
    /**
     * Stored as given, with no range check.
     */
    private final int count;

    public FoundCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

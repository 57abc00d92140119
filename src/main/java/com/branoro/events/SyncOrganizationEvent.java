/*
 * An immutable value for one sync step; its two constants mark the ends of the range.
 */
package com.branoro.events;

/** Progress (0-100) of the organisation download, with a text for it. */
public class SyncOrganizationEvent {
    /**
     * -1 lies below the 0-100 range and marks the start, before any progress.
     */
    public static final int SYNC_START = -1;
    public static final int SYNC_COMPLETE = 100;

    private final int progress;
    private final String description;

    public SyncOrganizationEvent(int progress, String description) {
        this.progress = progress;
        this.description = description;
    }

    public int getProgress() {
        return progress;
    }

    public String getDescription() {
        return description;
    }
}

package com.branoro.map.sdk.rest.result;

/**
 * A screenshot of an app, as a file id of the file server.
 */
public class Snapshot {
    private String snapshot;

    public String getSnapshot() {
        return snapshot;
    }
}

package com.drarezo.imfile.impl;

/**
 * Answer of the file server to a copy request with the given sq.
 */
public class IMFileCopyEvent {
    private final int sq;
    private final boolean success;

    /**
     * Both fields are final, so one event can be handed to several threads as it is.
     */
    public IMFileCopyEvent(int sq, boolean success) {
        this.sq = sq;
        this.success = success;
    }

    public int getSq() {
        return sq;
    }

    public boolean isSuccess() {
        return success;
    }
}

package com.drarezo.imfile.api.model;

/**
 * State of one transfer as the listeners see it.
 */
public interface IMFileTask {
    String getRequestId();

    long getOffset();

    long getFileSize();

    String getFilePath();

    /**
     * A share from 0 to 1, not a percentage.
     */
    float getProcess();

    long getExpiredDay();
}

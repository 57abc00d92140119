package com.drarezo.imfile.api.request;

/**
 * One upload or download asked of the file SDK; the tag is the caller's object (a message, a path) that events carry back.
 */
public interface IMFileRequest {
    /**
     * A task id, a file key, or the local path for v4 uploads.
     */
    String getId();

    Object getTag();

    String getFilePath();

    long getDoneTimestamp();

    void setDoneTimestamp(long timestamp);
}

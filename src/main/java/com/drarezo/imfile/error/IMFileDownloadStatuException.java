package com.drarezo.imfile.error;

/**
 * The file exists on the server but is not in the finished state (2), so it can't be downloaded yet.
 */
public class IMFileDownloadStatuException extends RuntimeException {
    private final int status;

    /**
     * cmd only goes into the message; callers get status through getStatus.
     */
    public IMFileDownloadStatuException(Object cmd, int status) {
        super("file status " + status + " cmd:" + cmd);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

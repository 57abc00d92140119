/*
 * Holds one v4 transfer's progress as the listeners see it. The server task id doubles as the
 * request id, and progress is the offset over the file size. The setters store values without
 * checks.
 */
package com.drarezo.imfile.api.model;

/**
 * A v4 transfer: the server's task id, where the data goes or comes from, and how far it got.
 */
public class FileTaskInfo implements IMFileTask {
    private String taskId;
    private String filePath;
    private long fileSize;
    private long offset;
    private long dataSize;
    private String md5;

    @Override
    public String getRequestId() {
        return taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public float getProcess() {
        // Capped at 1, and 0 for an unknown or empty size; e.g. offset 3000 of 4000 gives 0.75,
        // and offset 5000 gives 1.
        return fileSize <= 0 ? 0 : Math.min(1f, (float) offset / fileSize);
    }

    @Override
    public long getExpiredDay() {
        // v4 tasks carry no expiry.
        return 0;
    }
}

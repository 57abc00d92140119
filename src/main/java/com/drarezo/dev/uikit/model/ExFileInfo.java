/*
 * Write-only data holder for a file message payload: setters fill the file name, path, size, a
 * text field and a task id, and the class has no getters.
 */
package com.drarezo.dev.uikit.model;

/**
 * Payload of a test extended file message: the file and two free fields.
 */
public class ExFileInfo {
    private String fileName;
    private String filePath;
    private long fileSize;
    private String textField;
    private String taskId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

/*
 * Base event for file transfers, holding a task id, the file's state info and the related message.
 * Subclasses set these through the three-argument constructor, or, as FileErrorEvent's builder
 * does, through the setters after the no-argument constructor.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

public class FileEvent {
    private String taskId;
    private FileStateInfo fileStateInfo;
    private IMMessage message;

    public FileEvent() {
    }

    public FileEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        this.taskId = taskId;
        this.fileStateInfo = fileStateInfo;
        this.message = message;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public FileStateInfo getFileStateInfo() {
        return fileStateInfo;
    }

    public void setFileStateInfo(FileStateInfo fileStateInfo) {
        this.fileStateInfo = fileStateInfo;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}

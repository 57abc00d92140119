/*
 * FileEvent subtype that logs its task id and file path on creation in debug mode and can hold an
 * IMFileState set afterwards. It tells a thumbnail from the main file by comparing the event's
 * task id with the one in its file info.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.imfile.api.logger.FileLog;

/**
 * 上传或下载成功
 */
public class FileTransDoneEvent extends FileEvent{
    private IMFile.IMFileState imFileState;

    public FileTransDoneEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        super(taskId, fileStateInfo, message);
        // In debug mode fileStateInfo must be non-null, because the log line reads its path.
        if(MIMClient.isDebug()) {
            FileLog.i("FileBean =================DONE====================," + taskId +","+fileStateInfo.getFilePath());
        }
    }

    //事件的taskId与文件信息的taskId都非空且不同时视为缩略图
    public boolean isThum() {
        // For example, event id "a" with file info id "b" counts as a thumbnail, while equal ids
        // or an empty event id do not. fileStateInfo must be non-null whenever the event's task id
        // is non-empty.
        return !ImTextUtils.isEmpty(getTaskId()) &&
                !ImTextUtils.isEmpty(getFileStateInfo().getTaskId()) &&
                !ImTextUtils.equals(getTaskId(), getFileStateInfo().getTaskId());
    }

    public IMFile.IMFileState getImFileState() {
        return imFileState;
    }

    public void setImFileState(IMFile.IMFileState imFileState) {
        this.imFileState = imFileState;
    }
}

/*
 * A FileEvent subtype with no extra fields, told apart from other file events by its class alone.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

public class FileTransFileInfoEvent extends FileEvent{

    public FileTransFileInfoEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        super(taskId, fileStateInfo, message);
    }


}

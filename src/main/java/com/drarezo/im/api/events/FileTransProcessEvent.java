/*
 * Another field-less FileEvent subtype, distinguished only by its class.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

public class FileTransProcessEvent extends FileEvent{

    public FileTransProcessEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        super(taskId, fileStateInfo, message);
    }
}

/*
 * A FileEvent subtype with no fields of its own; only its class sets it apart from other file
 * events.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

public class FilePauseEvent extends FileEvent{

    public FilePauseEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        super(taskId, fileStateInfo, message);
    }
}

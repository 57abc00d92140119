/*
 * Standalone event carrying the FileSocketClient it was created with. It does not extend
 * FileEvent, so it has no task id, file info or message.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.network.file.FileSocketClient;

/**
 * 文件服务器连接失败通知
 */
public class FileServerConnectFailEvent {
    private FileSocketClient fileSocketClient;

    public FileServerConnectFailEvent(FileSocketClient fileSocketClient) {
        this.fileSocketClient = fileSocketClient;
    }

    public FileSocketClient getFileSocketClient() {
        return fileSocketClient;
    }

    public void setFileSocketClient(FileSocketClient fileSocketClient) {
        this.fileSocketClient = fileSocketClient;
    }
}

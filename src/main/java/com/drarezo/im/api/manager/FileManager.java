/*
 * Contract for the file-transfer manager, obtained from the `MIMClient` manager registry. It
 * covers sending files, downloading files or thumbnails, pausing and resuming by task id, clearing
 * the file cache, looking up stored transfer state and computing an MD5.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.model.IMMessage;

import java.io.FileNotFoundException;
import java.sql.SQLException;

public interface FileManager {
    /**
     * Returns whatever implementation is registered with `MIMClient` for this interface.
     */
    static FileManager get() {
        return MIMClient.getManager(FileManager.class);
    }

    /**
     * 发送文件请求
     */
    void sendFileReq(String toUserId, final String filePath, IMFile.FileType transMode, int fileAction, IMMessage msg) throws FileNotFoundException, SQLException;

    /**
     * 发送文件请求
     */
    void sendFileReq(String toUserId, String filePath, IMFile.FileType transMode, IMMessage msg) throws FileNotFoundException, SQLException;

    /**
     * 开始下载任务
     *
     * @param task 文件消息
     */
    void downloadFile(final IMMessage task, final String path);

    /**
     * 开始下载缩略图
     *
     * @param task 文件消息
     */
    void downloadThum(final IMMessage task, final String path);

    /**
     * 暂停已经存在的任务
     *
     * @param task 任务id
     */
    void pause(final String task, IMMessage imMessage);

    /**
     * 继续下载已经暂停的任务
     *
     * @param task 任务id
     */
    void resume(final String task, IMMessage imMessage);

    /**
     * 清除文件缓存
     */
    void clearFileCache();

    /**
     * `FileBean` treats a null return as having no stored transfer record for the task.
     */
    FileStateInfo fetchFileInfoByTaskId(String task);

    String md5(String filePath);

}

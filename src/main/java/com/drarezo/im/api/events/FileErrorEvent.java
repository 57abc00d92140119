/*
 * Describes a failed file transfer as an event that carries an error code and a flag saying
 * whether the code is a server code or a local one. Server codes are the fixed values in the
 * lookup table, and local codes are resolved through AndroidManager's string(code) lookup. getDes
 * joins either text with the side and the code. Events are put together with the nested Builder:
 * taskId and file info can be chained first, then a single build call sets the code, the side and
 * the message.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;

import java.util.HashMap;
import java.util.Map;

public class FileErrorEvent extends FileEvent {
    /**
     * Server codes run from 18001 to 18016, and each one is also a key of REMOTE_ERROR_DES, so
     * buildAutoError treats any of them as remote.
     */
    public static final int ERROR_UNKOWN = 18001;
    public static final int ERROR_TASK_NOT_FOUND = 18002;
    public static final int ERROR_USER_INVALID = 18003;
    public static final int ERROR_CREATE_TASK_FAIL = 18004;
    public static final int ERROR_OPEN_FILE_FAIL = 18005;
    public static final int ERROR_MEM_ALLOC_FAIL = 18006;
    public static final int ERROR_TASK_IS_RUNNING = 18007;
    public static final int ERROR_TASK_NOT_IN_DB = 18008;
    public static final int ERROR_TASK_PREUPLOAD_FAIL = 18009;
    public static final int ERROR_FILE_SEEK_FAIL = 18010;
    public static final int ERROR_PB_FORMAT_INVILIDATE = 18011;
    public static final int ERROR_TASK_UPLOADING = 18012;
    public static final int ERROR_FILE_SIZE_ZERO = 18013;//文件大小为零
    public static final int ERROR_DISK_NOT_ENOUGH = 18014;//磁盘空间不足
    public static final int ERROR_FILE_SERV_CONNECT_TIMEOUT = 18015; //文件服务器连接失败
    public static final int ERROR_FILE_EXPIRE = 18016;

    /**
     * Besides the sixteen constants the table also holds 0, so buildAutoError marks code 0 as
     * remote as well.
     */
    private static final Map<Integer, String> REMOTE_ERROR_DES = new HashMap<>();

    //服务器错误都是独立的int错误，而不是按范围的错误
    static {
        REMOTE_ERROR_DES.put(0, "成功");
        REMOTE_ERROR_DES.put(ERROR_UNKOWN, "未知错误");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_FOUND, "任务不在任务列表中");
        REMOTE_ERROR_DES.put(ERROR_USER_INVALID, "用户非法");
        REMOTE_ERROR_DES.put(ERROR_CREATE_TASK_FAIL, "创建任务失败");
        REMOTE_ERROR_DES.put(ERROR_OPEN_FILE_FAIL, "打开文件失败");
        REMOTE_ERROR_DES.put(ERROR_MEM_ALLOC_FAIL, "内存分配失败");
        REMOTE_ERROR_DES.put(ERROR_TASK_IS_RUNNING, "任务正在运行");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_IN_DB, "文件/图片已过期");
        REMOTE_ERROR_DES.put(ERROR_TASK_PREUPLOAD_FAIL, "上传分包失败");
        REMOTE_ERROR_DES.put(ERROR_FILE_SEEK_FAIL, "文件查找失败");
        REMOTE_ERROR_DES.put(ERROR_PB_FORMAT_INVILIDATE, "PB格式错误");
        REMOTE_ERROR_DES.put(ERROR_TASK_UPLOADING, "任务正在上传，不能下载");
        REMOTE_ERROR_DES.put(ERROR_FILE_SIZE_ZERO, "文件大小为空");
        REMOTE_ERROR_DES.put(ERROR_DISK_NOT_ENOUGH,"磁盘空间不足");
        REMOTE_ERROR_DES.put(ERROR_FILE_SERV_CONNECT_TIMEOUT,"文件服务器连接失败");
        REMOTE_ERROR_DES.put(ERROR_FILE_EXPIRE,"文件过期");
    }

    private int code;
    private boolean isRemote;

    /**
     * Builds the text as side, description and code, e.g. a remote event with code 18014 gives
     * "服务器错误:磁盘空间不足:==18014==". If the lookup throws, the stack trace is printed and the default
     * "未知错误" text is kept, and the code is appended either way.
     */
    public String getDes() {
        String des = "未知错误";
        try {
            // The source is chosen only by isRemote. A remote code that is not a key yields null
            // from the map, and StringBuilder appends that as the text null.
            des = isRemote? REMOTE_ERROR_DES.get(code): AndroidManager.get().string(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(isRemote?"服务器错误":"本地错误")
                .append(":")
                .append(des)
                .append(":==")
                .append(code)
                .append("==");
        return builder.toString();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    /**
     * Wraps one FileErrorEvent created in the constructor. Every build method fills that same
     * instance and returns it, so a second build call on one Builder changes the event already
     * handed out.
     */
    public static class Builder {
        private FileErrorEvent fileErrorEvent;

        public Builder() {
            fileErrorEvent = new FileErrorEvent();
        }

        public Builder taskId(String taskId) {
            fileErrorEvent.setTaskId(taskId);
            return this;
        }

        public Builder fileInfo(FileStateInfo fileInfo) {
            fileErrorEvent.setFileStateInfo(fileInfo);
            return this;
        }

        /**
         * Replaces any taskId chained earlier with the one given here.
         */
        public FileErrorEvent buildRemoteError(int errorCode, IMMessage message, String taskId) {
            fileErrorEvent.setRemote(true);
            fileErrorEvent.setCode(errorCode);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setTaskId(taskId);
            return fileErrorEvent;
        }

        /**
         * Leaves taskId as set by an earlier taskId(...) call, or null if it was never set.
         */
        public FileErrorEvent buildRemoteError(int errorCode, IMMessage message) {
            fileErrorEvent.setRemote(true);
            fileErrorEvent.setCode(errorCode);
            fileErrorEvent.setMessage(message);
            return fileErrorEvent;
        }

        public FileErrorEvent buildLocalError(int errorCode, IMMessage message, String taskId) {
            fileErrorEvent.setRemote(false);
            fileErrorEvent.setCode(errorCode);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setTaskId(taskId);
            return fileErrorEvent;
        }

        /**
         * serial must run before id so that the message already has its unique id when the task id
         * is read from it.
         */
        public FileErrorEvent buildLocalError(int errorCode, IMMessage message) {
            fileErrorEvent.setRemote(false);
            fileErrorEvent.setCode(errorCode);
            fileErrorEvent.setMessage(message);
            ImMessageFileHelper.serial(message);//设置message对应的唯一id
            fileErrorEvent.setTaskId(ImMessageFileHelper.id(message));
            return fileErrorEvent;
        }

        /**
         * The side comes from the code: a key of REMOTE_ERROR_DES such as 18016 or 0 makes the
         * event remote, and any other value is treated as local. The return type is FileEvent, so
         * callers must cast to reach getCode.
         */
        public FileEvent buildAutoError(int errorCode, IMMessage message) {
            fileErrorEvent.setCode(errorCode);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setRemote(REMOTE_ERROR_DES.containsKey(errorCode));
            return fileErrorEvent;
        }
    }
}

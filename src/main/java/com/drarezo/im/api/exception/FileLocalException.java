/*
 * Unchecked exception built from an error code alone. The constructor marks the code as a server
 * code when it is a key of the table below. getDes renders it the same way FileErrorEvent does:
 * table text for server codes, AndroidManager's string lookup for others, then the side and the
 * code. No message is passed to RuntimeException.
 */
package com.drarezo.im.api.exception;

import com.drarezo.im.api.manager.AndroidManager;

import java.util.HashMap;
import java.util.Map;

public class FileLocalException extends RuntimeException{
    public static final int ERROR_TASK_NOT_IN_DB = 8;

    private static final Map<Integer, String> REMOTE_ERROR_DES = new HashMap<>();

    static {
        //服务器错误都是独立的int错误，而不是按范围的错误
        REMOTE_ERROR_DES.put(0, "成功");
        REMOTE_ERROR_DES.put(1, "未知错误");
        REMOTE_ERROR_DES.put(2, "任务不在任务列表中");
        REMOTE_ERROR_DES.put(3, "用户非法");
        REMOTE_ERROR_DES.put(4, "创建任务失败");
        REMOTE_ERROR_DES.put(5, "打开文件失败");
        REMOTE_ERROR_DES.put(6, "内存分配失败");
        REMOTE_ERROR_DES.put(7, "任务正在运行");
        REMOTE_ERROR_DES.put(8, "文件/图片已过期");
        REMOTE_ERROR_DES.put(9, "上传分包失败");
        REMOTE_ERROR_DES.put(10, "文件查找失败");
        REMOTE_ERROR_DES.put(12, "任务正在上传，不能下载");
    }

    private int errorCode;
    private boolean remote;

    public FileLocalException(int errorCode) {
        super();
        this.errorCode = errorCode;
        // Example: new FileLocalException(8) is remote, and getDes gives "服务器错误:文件/图片已过期:==8==",
        // while a code outside the table is local.
        this.remote = REMOTE_ERROR_DES.containsKey(errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isRemote() {
        return remote;
    }

    public String getDes() {
        String des = "未知错误";
        try {
            // If the lookup throws, the default text stays and only the stack trace is printed.
            des = isRemote()? REMOTE_ERROR_DES.get(errorCode): AndroidManager.get().string(errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(isRemote()?"服务器错误":"本地错误")
                .append(":")
                .append(des)
                .append(":==")
                .append(errorCode)
                .append("==");
        return builder.toString();
    }
}

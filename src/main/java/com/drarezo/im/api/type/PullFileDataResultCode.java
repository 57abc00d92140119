/*
 * Pull result codes: 0 for success, 1 for file not found, 2 for a read error.
 */
package com.drarezo.im.api.type;

public class PullFileDataResultCode {
    public static int SUCCESS = 0;
    /*文件不存在*/
    public static int ERR_FILE_NOT_FOUND = SUCCESS+1;
    /*文件读取出错*/
    public static int ERR_FILE_IO =ERR_FILE_NOT_FOUND+1;
}

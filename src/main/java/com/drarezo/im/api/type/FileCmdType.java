/*
 * Numbers the file-transfer commands 1 to 8 as request/response pairs, and converts between a
 * number and its constant in both directions.
 */
package com.drarezo.im.api.type;

public enum  FileCmdType {
    IMSendFileReq(1),
    IMSendFileRsp(2),
    IMReceiveFileReq(3),
    IMReceiveFileRsp(4),
    IMFilePullDataReq(5),
    IMFilePullDataRsp(6),
    IMFileState(7),
    IMFileStateRsp(8)
    ;
    int cmd;
    FileCmdType(int cmd){
       this.cmd = cmd;
    }
    /**
     * Scans values() in order and returns null rather than throwing when no constant carries the
     * number, for example 0 or 9.
     */
    public static FileCmdType valueOf(int cmd) {
        for (FileCmdType version : FileCmdType.values())
            if (version.cmd == cmd)
                return version;
        return null;
    }

    public byte value() {
        return (byte) cmd;
    }
}

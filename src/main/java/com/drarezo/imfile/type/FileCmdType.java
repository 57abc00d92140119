package com.drarezo.imfile.type;

public enum FileCmdType {
    IMSendFileReq(1),
    IMSendFileRsp(2),
    IMReceiveFileReq(3),
    IMReceiveFileRsp(4),
    IMFilePullDataReq(5),
    IMFilePullDataRsp(6),
    IMFileState(7),
    IMFileStateRsp(8);

    private final int cmd;

    FileCmdType(int cmd) {
        this.cmd = cmd;
    }

    public static FileCmdType valueOf(int cmd) {
        for (FileCmdType type : FileCmdType.values())
            if (type.cmd == cmd)
                return type;
        return null;
    }

    public byte value() {
        return (byte) cmd;
    }
}

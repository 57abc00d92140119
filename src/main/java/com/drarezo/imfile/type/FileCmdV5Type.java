/*
 * Maps the v5 file commands to one-byte codes: each request takes an odd code and its response the
 * next even one.
 */
package com.drarezo.imfile.type;

public enum FileCmdV5Type {
    FILE_UPLOAD_REQUEST(0x33),
    FILE_UPLOAD_RESPONSE(0x34),
    FILE_PULLDATA_REQUEST(0x35),
    FILE_PULLDATA_RESPONSE(0x36),
    FILE_GETINFO_REQUEST(0x37),
    FILE_GETINFO_RESPONSE(0x38),
    FILE_UPDATESTATUS_REQUEST(0x39),
    FILE_UPDATESTATUS_RESPONSE(0x3A),
    FILE_COPY_REQUEST(0x3B),
    FILE_COPY_RESPONE(0x3C);

    private final int cmd;

    FileCmdV5Type(int cmd) {
        this.cmd = cmd;
    }

    /**
     * Compares only the low byte, so 0x134 also finds FILE_UPLOAD_RESPONSE; an unknown code gives
     * null, not an exception.
     */
    public static FileCmdV5Type valueOf(int cmd) {
        for (FileCmdV5Type type : FileCmdV5Type.values())
            if (type.cmd == (cmd & 0xFF))
                return type;
        return null;
    }

    public byte value() {
        return (byte) cmd;
    }
}

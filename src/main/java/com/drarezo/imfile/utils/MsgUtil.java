/*
 * Builds request frames for both the older and the v5 file command enums; the two public methods
 * differ only in where the cmd byte comes from.
 */
package com.drarezo.imfile.utils;

import com.google.protobuf.MessageLite;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.imfile.type.FileCmdV5Type;

/**
 * File frames: Type(1, PB) + Length(4) + [sq(2) + cmd(1) + protobuf body] + Crc(2, not computed).
 */
public class MsgUtil {
    public static byte[] assembleFileRequestBytes(int sq, FileCmdType type, MessageLite messageLite) {
        return assemble(sq, type.value(), messageLite);
    }

    public static byte[] assembleFileRequestBytes(int sq, FileCmdV5Type type, MessageLite messageLite) {
        return assemble(sq, type.value(), messageLite);
    }

    private static byte[] assemble(int sq, byte cmd, MessageLite messageLite) {
        byte[] body = messageLite.toByteArray();
        // The length field counts sq, cmd and body: 3 plus the body size.
        int length = body.length + 3;
        // Seven more bytes for the type, the four length bytes and two CRC bytes left at zero; a
        // 10-byte body gives length 13 and a 20-byte frame.
        byte[] req = new byte[length + 7];
        req[0] = TransmissionType.PB.getByte();
        req[1] = (byte) ((length >> 24) & 0xFF);
        req[2] = (byte) ((length >> 16) & 0xFF);
        req[3] = (byte) ((length >> 8) & 0xFF);
        req[4] = (byte) (length & 0xFF);
        // Only the low 16 bits of sq are written, high byte first.
        req[5] = (byte) ((sq >> 8) & 0xFF);
        req[6] = (byte) (sq & 0xFF);
        req[7] = cmd;
        System.arraycopy(body, 0, req, 8, body.length);
        return req;
    }
}

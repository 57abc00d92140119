/*
 * Packs a file frame's payload: a two-byte sequence number, high byte first, then the command
 * byte, then the serialized protobuf message.
 */
package com.drarezo.im.utils;

import com.google.protobuf.MessageLite;
import com.drarezo.im.api.type.FileCmdType;

/**
 * Payload of a file frame: sq(2) + cmd(1) + protobuf body.
 */
public class FileDataByteUtil {
    public static byte[] toFileData(int sq, FileCmdType type, MessageLite messageLite) {
        byte[] body = messageLite.toByteArray();
        byte[] data = new byte[body.length + 3];
        // Only the low 16 bits of sq are kept: 0x1234 becomes 0x12, 0x34.
        data[0] = (byte) ((sq >> 8) & 0xFF);
        data[1] = (byte) (sq & 0xFF);
        data[2] = type.value();
        System.arraycopy(body, 0, data, 3, body.length);
        return data;
    }
}

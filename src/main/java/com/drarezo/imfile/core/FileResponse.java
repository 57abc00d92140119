/*
 * Splits a raw server frame into its type byte and its payload, dropping the length and CRC bytes
 * without checking either.
 */
package com.drarezo.imfile.core;

import com.drarezo.im.api.type.TransmissionType;

import java.util.Arrays;

/**
 * A frame from the file server: Type(1) + Length(4) + payload + Crc(2).
 */
public class FileResponse {
    private final byte type;
    private final byte[] data;

    public FileResponse(byte[] bytes) {
        type = bytes[0];
        // The payload runs from byte 5 up to the last two bytes, so a 12-byte frame gives 5
        // payload bytes; a frame shorter than 7 bytes throws.
        data = Arrays.copyOfRange(bytes, 5, bytes.length - 2);
    }

    public TransmissionType getType() {
        return TransmissionType.valueOf(type);
    }

    public byte[] getData() {
        return data;
    }
}

package com.drarezo.im.core;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) of a frame body; getCrcBytes gives low byte first.
 */
public class CRC16Modbus {
    private int value = 0xFFFF;

    /**
     * Call this between frames; otherwise update keeps accumulating.
     */
    public void reset() {
        value = 0xFFFF;
    }

    public void update(byte[] bytes, int off, int len) {
        for (int i = off; i < off + len; i++) {
            // & 0xFF stops sign extension of negative bytes. Check value: "123456789" gives
            // 0x4B37, so the bytes are {0x37, 0x4B}.
            value ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                value = (value & 1) != 0 ? (value >>> 1) ^ 0xA001 : value >>> 1;
            }
        }
    }

    public byte[] getCrcBytes() {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }
}

package com.drarezo.im.api.type;

/**
 * First byte of every frame on the IM and file connections: what the frame carries.
 */
public enum TransmissionType {
    /**
     * These numbers are the wire bytes; changing one breaks the frames exchanged with the server.
     */
    NEGOTIATE_REQ(1),
    NEGOTIATE_RSP(2),
    HEARTBEAT_REQ(3),
    HEARTBEAT_RSP(4),
    PB(5),
    JSON(6),
    JSON_ENCRYPT(7);

    private final byte value;

    TransmissionType(int value) {
        this.value = (byte) value;
    }

    public byte getByte() {
        return value;
    }

    /**
     * Null for a byte that names no type.
     */
    public static TransmissionType valueOf(byte b) {
        // Overloads Enum.valueOf(String). Here any byte outside 1 to 7 gives null.
        for (TransmissionType type : values()) {
            if (type.value == b) {
                return type;
            }
        }
        return null;
    }
}

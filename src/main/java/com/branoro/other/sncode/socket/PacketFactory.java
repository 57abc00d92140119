/*
 * Builds, serializes and parses the packets exchanged with the appliance through ConnectManger. A
 * packet carries a type and an ASCII SN. toBytes frames a packet, and read checks the head and
 * checksum of an incoming frame. A static flag set by init tells callers whether a write is
 * followed by a restart.
 */
package com.branoro.other.sncode.socket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 与家电热点通讯的报文：0xAA 头，1字节类型，1字节长度，ASCII的SN码，1字节校验和(前面所有字节之和的低8位)
 */
public class PacketFactory {
    public static final byte HEAD = (byte) 0xAA;
    public static final byte TYPE_READ = 0x01;
    public static final byte TYPE_WRITE = 0x02;
    public static final byte TYPE_RESTART = 0x03;
    /** 写码后是否还需要让设备重启(盖章流程) */
    private static boolean stamp;

    /**
     * Global for the process; the flag stays false until init is called.
     */
    public static void init(boolean needRestart) {
        stamp = needRestart;
    }

    public static boolean isStamp() {
        return stamp;
    }

    /** SN为22位或32位的字母数字 */
    public static boolean checkSnValue(String sn) {
        // Worked: a 22-character code of digits and letters passes. A 21-character code, a
        // 22-character code with a hyphen, or null fails.
        return sn != null && (sn.length() == 22 || sn.length() == 32) && sn.matches("[0-9A-Za-z]+");
    }

    /**
     * A read packet carries an empty SN, so its frame is AA 01 00 AB, where the checksum is 0xAA +
     * 1 + 0.
     */
    public static Packet createPacketForTransmit(String sn, boolean write) {
        return new Packet(write ? TYPE_WRITE : TYPE_READ, write ? sn : "");
    }

    public static Packet createPacketForRestart(String sn) {
        return new Packet(TYPE_RESTART, sn);
    }

    public static boolean isMessageTypeRestart(Packet packet) {
        return packet != null && packet.getType() == TYPE_RESTART;
    }

    /** 从流中读一个报文；头或校验和不对时抛出IOException */
    public static Packet read(DataInputStream in) throws IOException {
        if (in.readByte() != HEAD) {
            throw new IOException("bad head");
        }
        byte type = in.readByte();
        // The length byte is read unsigned, which allows up to 255 SN bytes.
        byte[] sn = new byte[in.readUnsignedByte()];
        in.readFully(sn);
        Packet packet = new Packet(type, new String(sn, StandardCharsets.US_ASCII));
        // The checksum is recomputed from the decoded packet and compared with the trailing byte.
        if (in.readByte() != packet.checksum()) {
            throw new IOException("bad checksum");
        }
        return packet;
    }

    public static class Packet {
        private final byte type;
        private final String snCode;

        public Packet(byte type, String snCode) {
            this.type = type;
            this.snCode = snCode;
        }

        public byte getType() {
            return type;
        }

        public String getSnCode() {
            return snCode;
        }

        private byte checksum() {
            // Sums the head, type, length and each SN byte, keeping the low 8 bits. For example,
            // type 0x02 with SN "A" gives 0xAA + 2 + 1 + 0x41 = 0xEE.
            int sum = (HEAD & 0xFF) + type + snCode.length();
            for (byte b : snCode.getBytes(StandardCharsets.US_ASCII)) {
                sum += b & 0xFF;
            }
            return (byte) sum;
        }

        public byte[] toBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(HEAD);
            out.write(type);
            // Only the low 8 bits of the length are written; the 22- or 32-character SNs that
            // checkSnValue accepts fit.
            out.write(snCode.length());
            byte[] sn = snCode.getBytes(StandardCharsets.US_ASCII);
            out.write(sn, 0, sn.length);
            out.write(checksum());
            return out.toByteArray();
        }
    }
}

/*
 * Big-endian conversions between int and byte arrays, plus a bit-string dump of bytes.
 */
package com.drarezo.im.utils;

/**
 * <p>Description  : Byte类型自定义工具类.</p>
 */

public class ByteUtil {

    public static byte[] intToByteArray(int a) {
        byte[] ret = new byte[4];
        // The most significant byte goes first: 258 becomes {0, 0, 1, 2}.
        ret[3] = (byte) (a & 0xFF);
        ret[2] = (byte) ((a >> 8) & 0xFF);
        ret[1] = (byte) ((a >> 16) & 0xFF);
        ret[0] = (byte) ((a >> 24) & 0xFF);
        return ret;
    }

    public static int byteArrayToInt(byte[] b) {
        // 一个byte占8bit = 0000 0000，一个int类型占4字节32bit
        int len = b.length > 4 ? 4 : b.length;
        int result = 0;
        for (int i = 0; i < len; i++) {
            int offset = (len - 1 - i) * 8;
            // (b[i] & 0xFF) 去掉符号扩展，只保留低八位，再按大端顺序左移 offset 位累加到 result
            result += (b[i] & 0xFF) << offset;
        }
        return result;
    }

    public static String getBinaryString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Each byte is sign-extended, so 5 adds "101" but -1 adds 32 ones; the output has no
            // fixed width per byte.
            sb.append(Integer.toBinaryString(b));
        }
        return sb.toString();
    }

}

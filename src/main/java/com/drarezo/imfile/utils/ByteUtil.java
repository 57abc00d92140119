/*
 * Reads up to the first four bytes as a big-endian int; {0x00, 0x01, 0x02} gives 256 + 2 = 258.
 */
package com.drarezo.imfile.utils;

public class ByteUtil {
    public static int byteArrayToInt(byte[] b) {
        int len = b.length > 4 ? 4 : b.length;
        int result = 0;
        for (int i = 0; i < len; i++) {
            result += (b[i] & 0xFF) << ((len - 1 - i) * 8);
        }
        return result;
    }
}

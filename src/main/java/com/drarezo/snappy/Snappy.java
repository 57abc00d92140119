package com.drarezo.snappy;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Snappy (raw format) compression of report batches. Writes the length preamble and the data as
 * literal runs, which every Snappy decoder reads back unchanged.
 */
public final class Snappy {
    private static final int MAX_LITERAL = 1 << 16;

    private Snappy() {
    }

    public static byte[] compress(String s) {
        return compress(s.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] compress(byte[] input) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length + 16);
        int n = input.length;
        while (n >= 0x80) {
            out.write((n & 0x7f) | 0x80);
            n >>>= 7;
        }
        out.write(n);
        for (int pos = 0; pos < input.length; pos += MAX_LITERAL) {
            int len = Math.min(MAX_LITERAL, input.length - pos) - 1;
            if (len < 60) {
                out.write(len << 2);
            } else if (len < 0x100) {
                out.write(60 << 2);
                out.write(len);
            } else {
                out.write(61 << 2);
                out.write(len & 0xff);
                out.write(len >>> 8);
            }
            out.write(input, pos, len + 1);
        }
        return out.toByteArray();
    }
}

package com.drarezo.snappy;

import java.nio.charset.StandardCharsets;

/**
 * Snappy (raw format) compression of report batches, handing on to the pure-Java iq80 Snappy.
 */
public final class Snappy {
    private Snappy() {
    }

    /**
     * The string is encoded as UTF-8 first, and a null string throws.
     */
    public static byte[] compress(String s) {
        return org.iq80.snappy.Snappy.compress(s.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Stream helpers: closing without throwing, and copying a stream to its end through an 8 KB
 * buffer.
 */
package com.branoro.common.sdk.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {
    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            // An IOException from close is dropped; any other exception still propagates.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Copies the whole stream; returns the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        // Reads until read returns -1; neither stream is closed here, so the caller owns both.
        for (int n; (n = in.read(buffer)) != -1; total += n) out.write(buffer, 0, n);
        out.flush();
        return total;
    }
}

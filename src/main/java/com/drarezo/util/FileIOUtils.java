/*
 * Copies an input stream into a file in 8 KB chunks, creating missing parent folders first and
 * closing both streams whether the copy succeeds or fails.
 */
package com.drarezo.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    /** Writes the stream to the file (replacing it) and closes the stream; false on failure. */
    public static boolean writeFileFromIS(File file, InputStream is) {
        // This return happens before the stream is handed to try-with-resources, so a non-null
        // stream is not closed here.
        if (file == null || is == null) return false;
        // If a folder can't be made, the FileOutputStream throws, and the method returns false.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (InputStream in = is; OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

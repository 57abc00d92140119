/*
 * Path and file helpers on java.io.File: the size, name and parent of a path, a byte copy into a
 * path whose folders are made first, and a free name for a path already taken.
 */
package com.drarezo.imfile.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        // A missing path reads as size 0, the same as an empty file.
        return file.exists() ? file.length() : 0;
    }

    public static String getFileName(String filePath) {
        return new File(filePath).getName();
    }

    public static String getFileNameWithExt(String filePath) {
        // Same result as getFileName: the last path part, extension included.
        return getFileName(filePath);
    }

    public static String getParentPath(String filePath) {
        return new File(filePath).getParent();
    }

    public static void copy(File src, String destPath) throws IOException {
        File dest = new File(destPath);
        // A bare file name has no parent, so no folders are made; a failed mkdirs only shows when
        // the output stream fails to open.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            // Ends when read returns -1 at end of file; try-with-resources closes both streams
            // even when a write throws.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * "a.txt" already there becomes "a(1).txt", "a(2).txt", ... until a free name is found.
     */
    public static String renameConflict(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return filePath;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The dot > 0 test keeps a leading-dot name such as ".profile" whole, giving
        // ".profile(1)"; "a.tar.gz" splits at the last dot into "a.tar(1).gz".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        // Has no upper bound: tries (1), (2) and so on, and returns the first path that does not
        // exist yet.
        for (int i = 1; ; i++) {
            File candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
            if (!candidate.exists()) {
                return candidate.getPath();
            }
        }
    }
}

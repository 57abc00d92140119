/*
 * Builds a zip from a file or a folder tree by adding entries recursively under the source's own
 * name. Unpacking is handed to the common SDK's ZipUtils.
 */
package com.drarezo.util;

import com.branoro.common.sdk.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Zips a file, or a folder with everything in it. */
    public static boolean zipFile(File src, File zip) throws IOException {
        // Returns false for a missing source; I/O errors propagate to the caller.
        if (src == null || !src.exists()) return false;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            add(zos, src, src.getName());
        }
        return true;
    }

    private static void add(ZipOutputStream zos, File file, String name) throws IOException {
        // listFiles returns null for a plain file, which tells folders from files.
        File[] children = file.listFiles();
        if (children != null) {
            // The trailing slash marks a folder entry so that empty folders survive; a folder
            // "logs" holding "a.txt" gives "logs/" and "logs/a.txt".
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            for (File child : children) add(zos, child, name + "/" + child.getName());
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            // Streams the file's bytes into the entry opened just above.
            IOUtils.copy(in, zos);
        }
        zos.closeEntry();
    }

    /** Unpacks a zip into a folder; entries that would land outside it are refused. */
    public static void unzipFile(File zip, File destDir) throws IOException {
        com.branoro.common.sdk.util.ZipUtils.unZipFile(zip.getPath(), destDir.getPath());
    }
}

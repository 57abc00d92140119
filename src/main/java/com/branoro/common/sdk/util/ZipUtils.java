/*
 * Zip extraction, plus the single-file stream copy the module installer uses. Both write through
 * IOUtils.copy and create missing parent folders first.
 */
package com.branoro.common.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Unpacks a zip file into a folder; entries that would land outside it are refused. */
    public static void unZipFile(String zipPath, String outPath) throws IOException {
        File out = new File(outPath);
        out.mkdirs();
        // The trailing separator stops a sibling such as "out2" from passing the prefix check
        // meant for "out".
        String root = out.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zis.getNextEntry()) != null; ) {
                File file = new File(out, entry.getName());
                // Canonical paths resolve "..", so an entry such as "../x" fails here and stops
                // the whole unpack; files already written stay.
                if (!file.getCanonicalPath().startsWith(root)) throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created because an archive may list a file without a separate
                // entry for its folder.
                file.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    // The copy ends at the current entry's data, and zis stays open for the next
                    // entry.
                    IOUtils.copy(zis, os);
                }
            }
        }
    }

    static void copy(InputStream in, File to) throws IOException {
        // An existing target file is overwritten; the caller closes in.
        to.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(to)) {
            IOUtils.copy(in, os);
        }
    }
}

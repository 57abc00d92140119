package com.lanrobex.tempFiles;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A folder for the temporary files of one document; not thread-safe.
 */
public class TempFilesPackage {

    private final File dir;

    public TempFilesPackage(File dir) {
        this.dir = dir;
    }

    /** Creates (or opens) the named file for reading and writing. */
    public synchronized RandomAccessFile createTempFile(String fileName) throws IOException {
        return new RandomAccessFile(new File(dir, fileName), "rw");
    }

    /** Creates a new, empty file with a unique name in the folder. */
    public synchronized File createTempFile() throws IOException {
        return File.createTempFile("tmp", ".tmp", dir);
    }

    /** Opens the named file, or returns null if it does not exist. */
    public RandomAccessFile openTempFile(String fileName) throws IOException {
        File f = new File(dir, fileName);
        return f.exists() ? new RandomAccessFile(f, "rw") : null;
    }

    public File getFile(String fileName) {
        return new File(dir, fileName);
    }

    public void deleteFile(String fileName) {
        new File(dir, fileName).delete();
    }

    /** Deletes every file in the folder. */
    public void clear() {
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                deleteFile(name);
            }
        }
    }
}

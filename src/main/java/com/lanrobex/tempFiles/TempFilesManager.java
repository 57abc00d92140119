package com.lanrobex.tempFiles;

import java.io.File;

public final class TempFilesManager {

    private TempFilesManager() {
    }

    /** A package over the given folder, created if needed. */
    public static TempFilesPackage createTempFilesPackage(String dir) {
        File file = new File(dir);
        file.mkdirs();
        if (!file.isDirectory()) {
            throw new IllegalStateException("Cannot create temp folder " + dir);
        }
        return new TempFilesPackage(file);
    }
}

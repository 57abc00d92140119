package com.drarezo.imfile.utils;

import java.io.File;

public class McFileMD5 {
    /**
     * Hashes the file's contents through the IM SDK's md5 helper; a null path returns null without
     * calling it.
     */
    public static String fileMd5(String filePath) {
        return filePath == null ? null : fileMd5(new File(filePath));
    }

    public static String fileMd5(File file) {
        return com.drarezo.im.utils.McFileMD5.md5(file);
    }
}

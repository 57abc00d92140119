package com.drarezo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {
    }

    /** A byte count in the largest fitting unit with 2 decimals, e.g. "1.50MB". */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) return "shouldn't be less than zero!";
        if (byteNum < 1024) return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        if (byteNum < 1048576) return String.format(Locale.getDefault(), "%.2fKB", byteNum / 1024d);
        if (byteNum < 1073741824) return String.format(Locale.getDefault(), "%.2fMB", byteNum / 1048576d);
        return String.format(Locale.getDefault(), "%.2fGB", byteNum / 1073741824d);
    }

    /** The extension of a file name or path, without the dot; "" when there is none. */
    public static String getFileExtension(String filePath) {
        if (filePath == null) return "";
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separator);
        return dot == -1 || sep >= dot ? "" : filePath.substring(dot + 1);
    }

    /** The MD5 digest of a file's content, or null when it can't be read. */
    public static byte[] getFileMD5(File file) {
        if (file == null) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) md.update(buffer, 0, n);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /** The type of the file from its first bytes, or null when it is none of the known ones. */
    public static FileType getType(String filePath) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(filePath)) {
            if (in.read(head) < head.length) return null;
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : head) hex.append(String.format("%02X", b));
        for (FileType type : FileType.values()) if (hex.toString().startsWith(type.header)) return type;
        return null;
    }
}

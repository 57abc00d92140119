/*
 * Computes a 32-digit lowercase hex MD5 fingerprint for a file, returning null for non-files and
 * on any I/O or digest error. The method is synchronized, so concurrent callers hash one file at a
 * time.
 */
package com.drarezo.im.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class McFileMD5 {
    public static synchronized String md5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[4096];
        int len;
        long fileSize = file.length();
        // Files up to 30 MiB (30 × 1024 × 1024 bytes) are digested in full.
        if (fileSize <= 31457280) {//30M
            try {
                digest = MessageDigest.getInstance("MD5");
                FileInputStream in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 4096)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {//取文件头文件尾文件大小
            try {
                digest = MessageDigest.getInstance("MD5");
                FileInputStream in = new FileInputStream(file);
                len = in.read(buffer, 0, 4096);
                if (len != -1) {
                    digest.update(buffer, 0, len);
                }
                // After the first 4096 bytes the stream sits at 4096, so skipping fileSize - 8192
                // lands on the last 4096 bytes.
                in.skip(fileSize - 8192);
                len = in.read(buffer, 0, 4096);
                if (len != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
                // The size is appended as decimal text. Large files with equal size, head and tail
                // therefore get the same value, and it differs from a plain MD5 of the content.
                byte content[] = (fileSize + "").getBytes();
                digest.update(content, 0, content.length);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints 31
        // characters and gets one "0" prepended.
        if (md5.length() < 32) {
            int powLength = 32 - md5.length();
            StringBuilder sb = new StringBuilder(32 - md5.length());
            for (int i = 0; i < powLength; ++i) {
                sb.append("0");
            }
            sb.append(md5);
            return sb.toString();
        } else {
            return md5;
        }
    }
}

/*
 * Static helpers for the local file system: existence and size checks, recursive deletion, moving
 * by rename or by byte copy, file creation with an overwrite mode, collision-free download names,
 * and splitting paths into name and extension. Empty or null paths are rejected up front through
 * ImTextUtils.isEmpty. Most methods turn exceptions into a false, zero or unchanged result instead
 * of throwing. The name helpers split on the last '/' and the last '.', and getDownloadFileName
 * builds its candidates from them.
 */
package com.drarezo.im.api.utils;

import com.drarezo.imfile.api.logger.FileLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {

    /**
     * Modes for createFile: MODE_COVER deletes an existing file and recreates it empty, while
     * MODE_UNCOVER leaves it as it is.
     */
    public static final int MODE_UNCOVER = 0;
    public static final int MODE_COVER = 1;


    /**
     * Exceptions from the File calls are reported as the file not existing.
     */
    static public boolean isExist(String path) {
        if (ImTextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes depth first, removing a directory's contents before the directory itself, because
     * File.delete fails on a non-empty directory. Errors are printed rather than returned.
     */
    static public void deleteFile(String path) {
        if (ImTextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i].getAbsolutePath());
                    }
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false if any child could not be deleted, or if a plain file's own delete failed. The
     * directory's own delete result is not counted. A null argument returns true.
     */
    public static boolean deleteFile(File dirFile) {
        boolean rst = true;
        if (dirFile != null) {
            if (dirFile.isDirectory()) {
                String[] children = dirFile.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteFile(new File(dirFile, children[i]));
                    if (success && rst) {
                        rst = true;
                    } else {
                        rst = false;
                    }
                }
                dirFile.delete();
            } else {
                rst = dirFile.delete();
            }
        }
        return rst;
    }

    /**
     * A missing file and an empty path both report 0, the same value an empty file gives.
     */
    static public long getFileSize(String path) {
        if (ImTextUtils.isEmpty(path)) {
            return 0;
        }

        long length = 0;
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }

        try {
            if (file.exists()) {
                length = file.length();
            }

        } catch (Exception e) {
            FileLog.e("", e);
            return 0;
        }
        return length;
    }

    /**
     * Renames into dstDir and, while the name is taken, tries "(0)_", "(1)_" and so on as
     * prefixes; if a.txt and (0)_a.txt both exist, the result is (1)_a.txt. Returns the new
     * absolute path, or the unchanged source path when renameTo fails.
     */
    static public String moveFile(File file, String dstDir, String newName) {
        File newFile = new File(dstDir, newName);
        int i = 0;
        while (newFile.exists()) {
            newFile = new File(dstDir, "(" + i + ")_" + newName);
            i++;
        }
        if (file.renameTo(newFile)) {
            return newFile.getAbsolutePath();
        } else {
            return file.getAbsolutePath();
        }
    }

    /**
     * Moves by copying bytes. The destination is first created or emptied through createFile with
     * MODE_COVER, then filled in 1024-byte chunks. The source is deleted only after both streams
     * are closed. A directory or a missing source returns false.
     */
    public static boolean moveFile(String sfn, String dfn) {
        if (ImTextUtils.isEmpty(sfn) || ImTextUtils.isEmpty(dfn)) {
            return false;
        }

        File sourceFile = new File(sfn);
        if (sourceFile.isDirectory() || !sourceFile.exists()) {
            return false;
        }
        try {
            createFile(dfn, MODE_COVER);
            File destFile = new File(dfn);
            BufferedInputStream reader = new BufferedInputStream(new FileInputStream(sourceFile));
            FileOutputStream writer = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = reader.read(buf)) != -1) {
                writer.write(buf, 0, len);
            }
            writer.flush();
            writer.close();
            reader.close();
            sourceFile.delete();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * MODE_COVER replaces an existing file with an empty one; any other mode keeps it. A missing
     * chain of parent directories is created before createNewFile. Returns true unless an
     * exception is thrown, whatever delete, mkdirs or createNewFile return.
     */
    public static boolean createFile(String path, int mode) {
        if (ImTextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                if (mode == MODE_COVER) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                // A bare name with no directory part has no parent, so tempFile is null here; the
                // exception that follows makes the method return false.
                File tempFile = file.getParentFile();
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
                file.createNewFile();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Index 0 tries newName unchanged before any numbered variant.
     */
    static public String getDownloadFileName(String dstDir, String newName) {
        return getDownloadFileName(dstDir, newName, 0);
    }

    /**
     * Skips a name if either the file itself or its ".download" twin exists, for example "a.jpg",
     * then "a(1).jpg", then "a(2).jpg". The same check applies when i == 0.
     */
    static public String getDownloadFileName(String dstDir, String newName, int i) {
        // For "a.jpg" the extension becomes ".jpg" and the base "a". A name without a dot gets an
        // empty extension, so no dot is appended.
        String extName = getExtName(newName);
        extName = (!ImTextUtils.isEmpty(extName) ? ("." + extName) : extName);
        String fileName = getFileNameWithoutExt(newName);
        String currentName = i == 0 ? newName : (fileName + "(" + i + ")" + extName);
        String downloadName = i == 0 ? (newName + ".download") : (fileName + "(" + i + ")" + extName + ".download");
        File currentFile = new File(dstDir, currentName);
        File downloadFile = new File(dstDir, downloadName);
        if (!currentFile.exists() && !downloadFile.exists()) {
            return currentName;
        } else {
            return getDownloadFileName(dstDir, newName, i + 1);
        }
    }

    /**
     * Returns the text between the last '/' and the last '.': "dir/a.jpg" gives "a", "a.tar.gz"
     * gives "a.tar", and a plain "a" is returned whole.
     */
    static public String getFileNameWithoutExt(String path) {
        if (ImTextUtils.isEmpty(path)) {
            return null;
        }
        int i1 = path.lastIndexOf("/");
        int i2 = path.lastIndexOf(".");
        if (i1 == -1 && i2 == -1) {
            return path;
        }
        if (i2 > i1) {
            return path.substring(i1 + 1, i2);
        } else {
            return path.substring(i1);
        }
    }

    /**
     * Returns everything after the last dot, so "a.tar.gz" gives "gz". A path without a dot gives
     * "", while an empty or null path gives null. Slashes are not taken into account.
     */
    static public String getExtName(String path) {
        if (ImTextUtils.isEmpty(path)) {
            return null;
        }
        int i1 = path.lastIndexOf((int) '.');
        if (i1 == -1) {
            return "";
        }
        return path.substring(i1 + 1, path.length());
    }

    /**
     * Returns the part after the last '/', so "dir/a.jpg" gives "a.jpg". A path without a slash is
     * returned whole.
     */
    static public String getFileNameWithExt(String path) {
        if (ImTextUtils.isEmpty(path)) {
            return null;
        }
        int i1 = path.lastIndexOf("/");
        int i2 = path.length() - 1;
        if (i1 == -1) {
            return path;
        } else if (i1 < i2) {
            return path.substring(i1 + 1);
        }
        return path.substring(i1);
    }
}

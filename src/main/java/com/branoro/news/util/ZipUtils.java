/*
 * Extracts every entry of a zip archive into a destination directory. Both unZipFile overloads
 * open the archive, hand each entry and the destination path to unzipEntry, and close the archive
 * in finally. Any exception during extraction is printed and returned as false, but entries
 * written before it stay on disk. unzipEntry checks each entry's path with checkEntryPath before
 * creating directories or writing, and createDir makes any missing folders.
 */
package com.branoro.news.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    public static boolean unZipFile(File zipFile, final File destDir) throws Exception {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            final Enumeration<? extends ZipEntry> zippedFiles = zip.entries();
            while (zippedFiles.hasMoreElements()) {
                unzipEntry(zip, zippedFiles.nextElement(), destDir.getAbsolutePath());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // close can still throw here, and that exception propagates because both methods
            // declare throws Exception.
            if (zip != null)
                zip.close();
        }
    }
    public static boolean unZipFile(String zipFilePath, final String destDirPath) throws Exception {
    	File zipFile = new File(zipFilePath);
    	ZipFile zip = null;
    	try {
    		zip = new ZipFile(zipFile);
    		final Enumeration<? extends ZipEntry> zippedFiles = zip.entries();
    		while (zippedFiles.hasMoreElements()) {
    			unzipEntry(zip, zippedFiles.nextElement(), destDirPath);
    		}
    		return true;
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	} finally {
    		if (zip != null)
    			zip.close();
    	}
    }
    private static void unzipEntry(ZipFile zip, ZipEntry entry, String outPath) throws IOException {
        // The check runs first, so no folder or file is created for an entry that resolves outside
        // outPath.
        checkEntryPath(entry, outPath);
        if (entry.isDirectory()) {
            createDir(new File(outPath, entry.getName()));
            return;
        }
        File outFile = new File(outPath, entry.getName());
        // A file entry may come before its directory entry in the archive, so its parent folders
        // are created here as well.
        if (!outFile.getParentFile().exists()) {
            createDir(outFile.getParentFile());
        }
        BufferedInputStream inputStream = new BufferedInputStream(zip.getInputStream(entry));
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
        try {
            IOUtils.copy(inputStream, outputStream);
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    // Rejects entries whose names would resolve outside the target directory
    private static void checkEntryPath(ZipEntry entry, String outPath) throws IOException {
        String destPath = new File(outPath).getCanonicalPath();
        String entryPath = new File(outPath, entry.getName()).getCanonicalPath();
        // Appending the separator stops a sibling such as /data/out2 from matching /data/out. An
        // entry named ../x under /data/out resolves to /data/x and is rejected.
        if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + entry.getName());
        }
    }

    private static void createDir(File dir) {
        if (dir.exists()) {
            return;
        }
        // mkdirs reports failure by returning false, and that is turned into an unchecked
        // exception here.
        if (!dir.mkdirs()) {
            throw new RuntimeException("Can not create dir " + dir);
        }
    }
}

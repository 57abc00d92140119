package com.lanrobex.office;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * The TempFileManager offers a few methods to create temporary files on the one hand. And on the other hand, it could
 * manage all files created by itself. So programmer would clear all temporary files as easy as possible.
 */
@Keep
@KeepPublicClassMembers
public class TempFileManager {

    /**
     * Records every file this manager created, so the clear methods only delete files made through
     * it.
     */
    protected List<File> tempFiles;

    /**
     * The interface you could get the pre-configured temp file directory path from.
     */
    private FileStorageProvider provider;

    /**
     * Construct a {@link TempFileManager TempFileManager} with <code>FileStorageProvider</code>. Pass pre-configured
     * <code>provider</code> which gives package-associated Path.
     */
    public TempFileManager(FileStorageProvider provider) {
        this.provider = provider;
        init();
    }

    private void init() {
        tempFiles = new ArrayList<File>();
    }


    public FileStorageProvider getFileStorageProvider() {
        return this.provider;
    }

    /**
     * Create temp file from provided information.
     *
     * @param prefix The prefix string to be used in generating the file's name; must be at least the 3 characters
     *               required by File.createTempFile.
     * @param suffix The suffix string to be used in generating the file's name; may be null, in which case the suffix
     *               ".tmp" will be used.
     * @return A File object representing the newly-created file
     * @throws java.io.IOException If a file could not be created
     */
    public File createTempFile(String prefix, String suffix) throws IOException {
        // Files go in the provider's temp directory rather than the system default one.
        File result = File.createTempFile(prefix, suffix, provider.getTempFileDir());
        tempFiles.add(result);
        return result;
    }

    /**
     * Create temp file from provided information. The provided <code>dirName</code> must be the sub directory of the
     * package-associated directory.
     *
     * @param dirName Sub directory name of the temp file to be created. The provided sub directory name would appear as
     *                a directory of the final file. If the directory doesn't exist, it will be created.
     * @param prefix  The prefix string to be used in generating the file's name; must be at least the 3 characters
     *                required by File.createTempFile.
     * @param suffix  The suffix string to be used in generating the file's name; may be null, in which case the suffix
     *                ".tmp" will be used.
     * @return A File object representing the newly-created file
     * @throws IOException
     */
    public File createTempFile(String dirName, String prefix, String suffix) throws IOException {
        File parentDirFile = new File(provider.getTempFileDir(), dirName);

        // mkdir creates only the last level and its result is not checked; if the directory is
        // still missing, createTempFile throws IOException.
        if (!parentDirFile.exists()) {
            parentDirFile.mkdir();
        }

        File result = File.createTempFile(prefix, suffix, parentDirFile);
        tempFiles.add(result);
        return result;
    }


    /**
     * Deletes only tracked files whose parent equals the named subdirectory; the directory itself
     * and untracked files stay.
     */
    public void clearPackage(String workingpaag) {
        File dirName = new File(provider.getTempFileDir(), workingpaag);
        for (File f : tempFiles) {
            if (dirName.equals(f.getParentFile())) {
                // Files stay in the list after deletion, so a later clear calls delete on them
                // again, which just returns false.
                f.delete();
            }

        }

    }

    /**
     * Deletes every tracked file and leaves created subdirectories in place.
     */
    public void clearTempFiles() {
        for (File f : tempFiles) {
            f.delete();
        }
    }

}

package com.lanrobex.sdk.view.excel.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Not thread-safe, Use TempFilesManager.createUniqueTempFilesPackage for creating thread safe temp package.
 *
 */
public class TempFilesPackage
{
    private File _pathFile;
    /**
     * Once set, createTempFile and openTempFile throw IOException; the other methods still work.
     */
    private boolean _killed;

    public TempFilesPackage(File pathFile)
    {
        _pathFile = pathFile;
    }

    /**
     *
     * @throws IOException if the package was killed
     */
    private void checkKilled() throws IOException
    {
        if (_killed) {
            throw new IOException("TempFilesManager is dead");
        }
    }

    /**
     * Clear all files IN the folder
     */
    public void clear()
    {
        // listTempFiles can return null when the directory is missing; that is treated as empty.
        String[] fNames = listTempFiles();
        int length = fNames!=null?fNames.length:0;

        // Deletes only direct entries, so a non-empty subdirectory is left and deleteFile asserts.
        for (int i=0; i<length ;i++)
            deleteFile(fNames[i]);
    }

    /**
     * Opening in "rw" mode creates the file if it does not exist.
     */
    public synchronized RandomAccessFile createTempFile(String fileName) throws IOException
    {
        checkKilled();

        // Create temporary file
        File tempFile = new File(_pathFile, fileName);
        return new RandomAccessFile(tempFile, "rw");
    }

    /**
     * Delete a specific file in the folder
     * @param fileName the file name need to delete
     */
    public void deleteFile(String fileName)
    {
    	File file = new File(_pathFile, fileName);
        file.delete();
        
        // A file that is still there after delete raises AssertionError.
        if (file.exists()) throw new AssertionError();
    }

    /**
     * Return a specific file in the folder
     * @param fileName
     * @return  a temp file
     */
    public File getFile(String fileName)
    {
    	return new File(_pathFile, fileName);
    }

    /**
     *
     * @return the temp folder
     */
    public File getTempDir()
    {
        return _pathFile;
    }

    /**
     * Set the {@link #_killed} to true
     */
    public synchronized void kill()
    {
        _killed = true;
    }

    /**
     * List all files in the folder
     * @return the files
     */
    public String[] listTempFiles()
    {
    	return _pathFile.list();
    }

    /**
     * Open a specific Temporary file
     * @param fileName
     * @return    the file opened, or null if it does not exist
     * @throws IOException
     */
    public RandomAccessFile openTempFile(String fileName) throws IOException
    {
        checkKilled();

        File tempFile = new File(_pathFile, fileName);
        if (tempFile.exists()) {
            return new RandomAccessFile(tempFile, "rw"); 
        }
        return null;
    }

    /**
     * Clear and Delete the Temporary Folder
     */
    public void remove()
    {
    	clear();
    	// The directory can only be deleted once it is empty, which is why clear runs first.
    	_pathFile.delete();
        
        if (_pathFile.exists()) throw new AssertionError();
    }
}

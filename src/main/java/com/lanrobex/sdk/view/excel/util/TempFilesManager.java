package com.lanrobex.sdk.view.excel.util;

import android.content.Context;

import java.io.File;

public class TempFilesManager
{
    /**
     * Creates the directory when needed; an AssertionError is thrown if it still is not a
     * directory.
     */
    public static TempFilesPackage createTempFilesPackage(String dir)
    {
        File file = new File(dir);

        file.mkdirs();

        if (!file.isDirectory() || !file.exists()) throw new AssertionError();

        return new TempFilesPackage(file);
    }
    /**
     * <p>Create a unique path for the package. It will create a folder according to the following format:</p>
     * <code>
     *     ${currentPath}/.${fileName}.${currentThreadId}.tmp${index}
     * </code>
     * <p>The index is increased until no package with the same name exists. If the folder
     * cannot be created there, the application's private directory is used instead.</p>
     * @param context           Android Context
     * @param fileName          the tmp package name.
     * @return the package, or null if access is denied
     */
    public static TempFilesPackage createUniqueTempFilesPackage(Context context, String fileName)
    {
        File targetFile = new File(fileName);
        String parentPath = targetFile.getParent();

        //Fetch the thread id, we will use it for the uniqueness of the package name.
        long threadId = Thread.currentThread().getId();
        //Construct the final formatted name
        String filePrefix = new StringBuilder(String.valueOf('.')).append(targetFile.getName()).append('.').append(threadId).append(".tmp").toString();
        //Validation of the uniqueness of the package name.
        File file;
        int fileIdx = 0;
        // Counts up the index until a name is free; the check and the mkdirs call below are not
        // atomic.
        do
        {
            file = new File(parentPath, new StringBuilder(String.valueOf(filePrefix)).append(fileIdx).toString());
            fileIdx++;
        } while (file.exists());

        try
        {

            // If the folder cannot be made next to the file, the same naming is tried in a private
            // app directory named after the context's class.
            if (!file.mkdirs()) {
                String savePath = context.getDir(context.getClass().getSimpleName(), Context.MODE_PRIVATE).getPath();
                fileIdx = 0;
                do{
                    file = new File(savePath, new StringBuilder(String.valueOf(filePrefix)).append(fileIdx).toString());
                    fileIdx++;
                }while(file.exists());

                ///In case we failed to create the folder
                if(!file.mkdirs()){
                    throw new RuntimeException("Unable to create temp package.");
                }
            }
            return new TempFilesPackage(file);
        }catch(SecurityException se) {
            //In case we don't have the permission.
            se.printStackTrace();
            return null;
        }
    }
}

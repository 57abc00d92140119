/*
 * File steps of module installation: copying one asset, copying the Cordova runtime folder tree
 * into a module's www folder, and deleting. Copies go through ZipUtils.copy, which creates parent
 * folders and overwrites existing files. Deletion recurses, emptying a folder before removing the
 * folder itself.
 */
package com.branoro.common.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** File tasks of the module installer. */
public final class FileCopeTool {
    private FileCopeTool() {
    }

    public static boolean isFileExist(String dir, String name) {
        return new File(dir, name).exists();
    }

    /** Copies an asset to a file; false when that fails. */
    public static boolean copyAssetsFile(Context context, String assetsPath, String destPath) {
        try (InputStream in = context.getAssets().open(assetsPath)) {
            ZipUtils.copy(in, new File(destPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the Cordova runtime into an installed module's folder. */
    public static void copyFile(String identifier) throws IOException {
        // Runtime files replace same-named files in the module folder; files that exist only in
        // the module folder are kept.
        copyDir(new File(URL.CORDOVA_PATH), new File(URL.getModulePath(identifier)));
    }

    private static void copyDir(File from, File to) throws IOException {
        File[] files = from.listFiles();
        // listFiles is null when the source is missing or not a folder, so a missing runtime
        // copies nothing and raises no error.
        if (files == null) return;
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                copyDir(f, target);
            } else {
                try (InputStream in = new FileInputStream(f)) {
                    ZipUtils.copy(in, target);
                }
            }
        }
    }

    public static boolean deleteFile(String path) {
        File f = new File(path);
        // Also true when nothing was there; a folder that still has contents can't be removed this
        // way and gives false.
        return !f.exists() || f.delete();
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File f : files) {
            // A failure to delete a single entry is ignored and the loop goes on.
            if (f.isDirectory()) delFolder(f.getAbsolutePath());
            else f.delete();
        }
    }

    public static void delFolder(String path) {
        delAllFile(path);
        // This delete succeeds only if delAllFile emptied the folder; a failure is silent.
        new File(path).delete();
    }
}

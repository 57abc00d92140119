package com.drarezo.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(path, true);
    }

    /** Deletes a file, or a folder with everything in it; the folder itself only if deleteSelf. */
    public static boolean deleteFile(String path, boolean deleteSelf) {
        return path != null && delete(new File(path), deleteSelf);
    }

    private static boolean delete(File file, boolean deleteSelf) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) ok &= delete(child, true);
        return deleteSelf && file.exists() ? file.delete() && ok : ok;
    }

    /** Total size in bytes of a file or of everything in a folder. */
    public static long getAllSize(String path) {
        return path == null ? 0 : size(new File(path));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.isFile() ? file.length() : 0;
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }

    /**
     * Whether a path or uri that a page names (read as a file when one is there, else as a uri) lies in the app's
     * own data folder: a file there, or the file provider's roots in it (files and cache, xml/mc_file_paths).
     */
    public static boolean isPrivate(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        File file = new File(path);
        if (!file.exists() && "content".equals(uri.getScheme())) {
            return (context.getPackageName() + ".fileprovider").equals(uri.getHost())
                    && (uri.getPathSegments().isEmpty() || uri.getPathSegments().get(0).matches("files|cache"));
        }
        if (!file.exists() && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            file = new File(uri.getPath());
        }
        String canonical = file.getCanonicalPath();
        String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
        return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
    }

    public static boolean moveFile(String from, String to) {
        File src = new File(from), dst = new File(to);
        if (!src.exists()) return false;
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        return (!dst.exists() || dst.delete()) && src.renameTo(dst);
    }

    /** A size as "0B", "12.3KB", "1.2MB" or "1.1GB". */
    public static String convertFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.getDefault(), "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.getDefault(), "%.1fMB", size / 1024f / 1024f);
        return String.format(Locale.getDefault(), "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    /** Deletes the app's internal cache, files and databases (not the folders themselves). */
    public static void clearApplicationData(Context context) {
        deleteFile(context.getCacheDir().getAbsolutePath(), false);
        deleteFile(context.getFilesDir().getAbsolutePath(), false);
        File databases = context.getDatabasePath("x").getParentFile();
        if (databases != null) deleteFile(databases.getAbsolutePath(), false);
    }

    public static void clearExternalApplicationData(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache != null) deleteFile(cache.getAbsolutePath(), false);
        File files = context.getExternalFilesDir(null);
        if (files != null) deleteFile(files.getAbsolutePath(), false);
    }
}

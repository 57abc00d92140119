/*
 * Supplies an Android app's cache directory and a private per-package directory, and keeps an
 * integer version code as decimal text in a small file inside that private directory. The version
 * is read lazily and cached in memory. A write clears the cache first and refills it only after
 * success, so a failed write leaves it unset and the next read goes back to the file.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.env.StorageOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

public class AndroidFileStorageProvider implements FileStorageProvider {
    private Context context;
    /**
     * Null until the version is first read or successfully written; null means the next getter
     * call rereads the file.
     */
    private Integer versionCache;

    private static final String VERSION_FILE = "version.ini";

    public AndroidFileStorageProvider(Context context) {
        super();
        this.context = context;
        this.versionCache = null;
    }

    @Override
    public File getTempFileDir() {
        return StorageOptions.getCacheDirDirectory(context);
    }

    @Override
    public File getInternalFileDir() {
        File dir = context.getDir("OliveOffice", Context.MODE_PRIVATE);
        // A subdirectory named after the package inside the app-private "OliveOffice" directory,
        // created on demand so callers can write into it at once.
        File file = new File(dir, context.getApplicationInfo().packageName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public int getInternalFileVersionCode() {
        if (versionCache == null) {
            File file = new File(getInternalFileDir(), VERSION_FILE);
            if (file.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(
                            file));
                    // Only the first line is parsed. An empty file makes readLine return null, so
                    // parseInt throws; that case, like a non-numeric line or any read error, ends
                    // in 0 below.
                    versionCache = Integer.parseInt(reader.readLine());
                    reader.close();
                } catch (Exception e) {
                    DebugConfig.w(e);
                    versionCache = 0;
                }
            } else {
                versionCache = 0;
            }
        }

        return versionCache;
    }

    @Override
    public void setInternalFileVersionCode(int versionCode) {
        versionCache = null;
        File file = new File(getInternalFileDir(), VERSION_FILE);
        OutputStream output;
        try {
            output = new FileOutputStream(file);
            output.write(String.valueOf(versionCode).getBytes());
            output.flush();
            output.close();

            // The cache is set only after the file is closed, so it never holds a value whose
            // write threw.
            versionCache = versionCode;
        } catch (IOException e) {
            throw new RuntimeException("IOException", e);
        }
    }
}

package com.lanrobex.office.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extracts a library shipped in the APK's assets into the app's files directory, again whenever the app has
 * been updated since the last extraction.
 */
public final class DexUpdater {

    private DexUpdater() {
    }

    /**
     * Copies assets/assetDir/fileName to filesDir/fileName if that copy is missing or older than the installed
     * package. Throws NameNotFoundException when the package cannot be checked; a missing asset leaves no file.
     */
    public static void extractLibraryFiles(Activity activity, String fileName, String assetDir)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        File target = new File(activity.getFilesDir(), fileName);
        if (target.exists() && target.lastModified() >= info.lastUpdateTime) {
            return;
        }
        try {
            InputStream in = activity.getAssets().open(assetDir + "/" + fileName);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            target.delete();
        }
    }
}

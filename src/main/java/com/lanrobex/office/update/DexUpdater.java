package com.lanrobex.office.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanrobex.office.io.Files;

import java.io.File;
import java.io.IOException;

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
        // A copy written at or after the last install or update is current and is left as it is.
        if (target.exists() && target.lastModified() >= info.lastUpdateTime) {
            return;
        }
        try {
            // The asset is read from assetDir/fileName inside the APK.
            Files.copy(activity.getAssets().open(assetDir + "/" + fileName), target);
        } catch (IOException e) {
            // A failed copy leaves no partial file, so the next call copies again.
            target.delete();
        }
    }
}

// Stand-in for the DCloud 5+ SDK (its runtime is not available here): a small replacement on android.webkit.WebView.
package io.dcloud.streamdownload.utils;

import android.os.Environment;

public class StorageUtils {
    /** Folder the downloaded apks are saved in. */
    public static final String FILE_ROOT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
}

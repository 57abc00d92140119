/*
 * Works out a mime type from the file's extension and asks the system to view the file through a
 * content URI from the app's FileProvider. If no URI can be made or no app can open it, a short
 * toast shows the file's name instead.
 */
package com.branoro.filepicker.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.drarezo.util.ToastUtils;

import java.io.File;

/**
 * Opens a file in another app that views its mime type.
 */
public class OpenFilesUtil {

    public static void open(Context context, File file) {
        String ext = PickerUtil.getExtensionName(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; the catch below handles it.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // The read grant lets the receiving app open the content URI. NEW_TASK is needed
            // because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            ToastUtils.showShort(context, file.getName());
        }
    }
}

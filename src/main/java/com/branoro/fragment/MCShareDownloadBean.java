/*
 * Turns a shared picture into a file in the cache directory, either by downloading a URL or by
 * decoding a base64 data URL. The work runs on an Rx io thread and the result comes back on the
 * main thread, where the file is passed on. It goes to the chooser screen to pick a chat, or to a
 * Umeng share on another platform. Errors at any step are only logged through MLog.
 */
package com.branoro.fragment;

import android.app.Activity;
import android.util.Base64;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.handler.ShareImageSelectHandler;
import com.drarezo.log.MLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Makes a shared picture a local file (downloaded, or decoded from a base64 data URL) and hands it
 * on: to a chat of this app through the chooser, or to another platform.
 */
public class MCShareDownloadBean {
    /**
     * A single shared instance; the class holds no state of its own, so every caller gets the same
     * stateless helper.
     */
    private static final MCShareDownloadBean INSTANCE = new MCShareDownloadBean();
    /**
     * The action type passed to ChooseActivity for sharing into a chat.
     */
    static final int SHARE_TO_CHAT = 7;

    public static MCShareDownloadBean getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the URL into a new temp file, then opens the chat chooser with that file's path.
     */
    public void shareImageToMeixin(Activity activity, String url) {
        Observable.fromCallable(() -> {
            File file = file(activity);
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // The loop copies in 8 KB blocks until read returns -1 at end of stream; read
                // never returns 0 with this non-empty buffer. Both streams close through
                // try-with-resources, even on failure.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> toChat(activity, file), MLog::e);
    }

    /**
     * A null platform shares into a chat of this app.
     */
    public void shareBase64Image(Activity activity, String dataUrl, SHARE_MEDIA shareType) {
        Observable.fromCallable(() -> {
            File file = file(activity);
            try (OutputStream out = new FileOutputStream(file)) {
                // Only the part after the first comma is decoded, so for
                // "data:image/png;base64,AAAA" just "AAAA" is decoded. With no comma, indexOf
                // gives -1, the start becomes 0, and the whole string is decoded. Bad base64 makes
                // decode throw, and that error is logged.
                out.write(Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT));
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            if (shareType == null) {
                toChat(activity, file);
            } else {
                // The share through another platform points at the temp file by its absolute path.
                new ShareAction(activity).withMedia(new UMImage(activity, file.getAbsolutePath())).setPlatform(shareType).share();
            }
        }, MLog::e);
    }

    /**
     * ChooseActivity receives the file's path under ShareImageSelectHandler's extra key.
     */
    private void toChat(Activity activity, File file) {
        activity.startActivity(ChooseActivity.intent(activity).actionType(SHARE_TO_CHAT).get()
                .putExtra(ShareImageSelectHandler.QR_CODE_PATH_EXTRA, file.getAbsolutePath()));
    }

    private static File file(Activity activity) throws IOException {
        // Each call makes a new, uniquely named file with a "share" prefix and a ".png" suffix,
        // whatever the picture's real format.
        return File.createTempFile("share", ".png", activity.getCacheDir());
    }
}

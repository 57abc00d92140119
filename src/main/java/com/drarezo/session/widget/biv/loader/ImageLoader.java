package com.drarezo.session.widget.biv.loader;

import android.net.Uri;

import java.io.File;

/** Fetches an image as a file for a BigImageView; callbacks come on the main thread. */
public interface ImageLoader {
    /**
     * requestId tells concurrent requests apart.
     */
    void loadImage(int requestId, Uri uri, Callback callback);

    /**
     * Uses the same id that was passed to loadImage.
     */
    void cancel(int requestId);

    interface Callback {
        void onStart();

        void onSuccess(File image);

        void onFail(Exception error);
    }
}

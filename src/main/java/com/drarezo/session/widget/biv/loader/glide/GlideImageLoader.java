/*
 * Fetches an image uri into a local file through Glide's download and reports start, success or
 * failure to the caller's callback. Each request id maps to at most one live Glide target in
 * requests. Loading cancels any earlier target with the same id, and a result, a failure or cancel
 * removes the entry.
 */
package com.drarezo.session.widget.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.session.widget.biv.loader.ImageLoader;

import java.io.File;

/** Loads images through Glide's download (its disk cache, and the app's model loaders for IM uris). */
public final class GlideImageLoader implements ImageLoader {
    private final RequestManager requestManager;
    /**
     * Live targets by request id. An entry exists only from loadImage until its result arrives or
     * cancel runs.
     */
    private final SparseArray<SimpleTarget<File>> requests = new SparseArray<>();

    private GlideImageLoader(Context context) {
        requestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        // Starting over with an id drops the previous load, so a view that shows a new uri never
        // gets the old uri's callbacks.
        cancel(requestId);
        SimpleTarget<File> target = new SimpleTarget<File>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onStart();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                requests.remove(requestId);
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                requests.remove(requestId);
                callback.onFail(new IllegalStateException("Failed to load " + uri));
            }
        };
        requests.put(requestId, target);
        requestManager.download(uri).into(target);
    }

    @Override
    public void cancel(int requestId) {
        SimpleTarget<File> target = requests.get(requestId);
        if (target != null) {
            requests.remove(requestId);
            // Clearing the target cancels its Glide request, so none of this target's result
            // callbacks follow.
            requestManager.clear(target);
        }
    }
}

/*
 * Glide model loader that claims only URIs with scheme "mc" and authority "user", and serves each
 * one with a new UserUriFetcher. Its Factory keeps the application context, so loaders built for
 * Glide's registry do not hold an activity.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class UserUriLoader extends McUriLoader {
    private Context mContext;
    private final static String AUTHORITY = "user";

    public UserUriLoader(Context context) {
        mContext = context;
    }

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        UserUriFetcher fetcher = new UserUriFetcher(mContext, uri);
        // The cache key is the URI alone, so requests for the same URI at different sizes or
        // options share one key.
        return new LoadData<>(new ObjectKey(uri), fetcher);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return "mc".equals(uri.getScheme()) && AUTHORITY.equals(uri.getAuthority());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private Context mContext;

        public Factory(Context context) {
            mContext = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh loader; teardown has nothing to release.
            return new UserUriLoader(mContext);
        }

        @Override
        public void teardown() {
        }
    }
}

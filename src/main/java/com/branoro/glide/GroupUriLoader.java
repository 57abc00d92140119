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

public class GroupUriLoader extends McUriLoader {

    private static final String AUTHORITY = "group";

    private Context mContext;

    public GroupUriLoader(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        GroupUriFetcher fetcher = new GroupUriFetcher(mContext, uri);
        // Width, height and options are ignored. The key is the whole URI, so a change to any
        // query parameter, such as an added updateTimestamp, makes a different load.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcher);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return "mc".equals(uri.getScheme()) && AUTHORITY.equals(uri.getAuthority());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private Context mContext;

        public Factory(Context context) {
            // The application context is kept so that registered loaders do not hold an Activity.
            mContext = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GroupUriLoader(mContext);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}

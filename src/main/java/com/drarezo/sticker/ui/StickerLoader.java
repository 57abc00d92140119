/*
 * Glide model loader that turns every StickerImageRender into a StickerDataFetcher producing an
 * InputStream; Factory builds it with the context from the Glide module.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.sticker.model.StickerImageRender;

import java.io.InputStream;

public class StickerLoader implements ModelLoader<StickerImageRender, InputStream> {

    private final Context mContext;

    private StickerLoader(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StickerImageRender model, int width, int height, @NonNull Options options) {
        // The fetcher gets the application context, and its id becomes the cache key, so two
        // models with the same id share cached images.
        StickerDataFetcher fetcher = new StickerDataFetcher(mContext.getApplicationContext(), model);
        return new LoadData<>(new ObjectKey(fetcher.getId()), fetcher);
    }

    @Override
    public boolean handles(@NonNull StickerImageRender stickerImageRender) {
        // Every model of this type is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<StickerImageRender, InputStream> {
        private Context mContext;

        public Factory(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public ModelLoader<StickerImageRender, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StickerLoader(mContext);
        }

        /**
         * The factory holds nothing, so teardown has nothing to release.
         */
        @Override
        public void teardown() {

        }
    }
}

package com.branoro.glide;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.im.api.model.IMMessage;

import java.io.InputStream;

/**
 * Loads "mc://im?..." (a chat image or file, see {@link McUri#toImUri}) from the local copy, or
 * downloads it first through the IM file service; {@link #MSG} gives the message it belongs to.
 */
public class IMUriLoader extends McUriLoader {
    /**
     * A memory option has no cache key part, so the message does not change which cached entry a
     * Uri maps to.
     */
    public static final Option<IMMessage> MSG = Option.memory("com.branoro.glide.IMUriLoader.MSG");

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Keyed by the Uri alone: the same Uri with a different message shares one cache entry.
        return new LoadData<>(new ObjectKey(uri), new IMUriFetcher(uri, options.get(MSG)));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Both the scheme and the authority must match, so other McUri forms fall through to other
        // loaders.
        return McUri.SCHEME.equals(uri.getScheme()) && McUri.IM.equals(uri.getAuthority());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader holds no state, so teardown has nothing to release.
            return new IMUriLoader();
        }

        @Override
        public void teardown() {
        }
    }
}

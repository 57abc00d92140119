/*
 * Makes Glide load StickerImageRender models through StickerLoader as InputStreams.
 * registry.replace drops any loaders already registered for that model and data pair.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.drarezo.sticker.model.StickerImageRender;

import java.io.InputStream;

public class StickerGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(StickerImageRender.class, InputStream.class, new StickerLoader.Factory(context));
    }
}

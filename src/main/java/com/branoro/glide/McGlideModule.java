package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.branoro.connect.R;

import java.io.InputStream;

/** The app's Glide module: loads "mc://user/..." and "mc://group/..." avatars and "mc://im/..." chat files. */
@GlideModule
public class McGlideModule extends AppGlideModule {
    /**
     * Glide keeps its request under its own tag id, as the chat's image cells use a view's plain tag
     * for their transition name.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide accepts this id only once and only before any ViewTarget has used a tag, and
        // applyOptions runs while Glide is built, ahead of any request.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Each prepend goes ahead of earlier ones, so the IM loader is tried first, then group,
        // then user, then Glide's own Uri loaders.
        registry.prepend(Uri.class, InputStream.class, new UserUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new GroupUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new IMUriLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Only this annotated module configures Glide; modules declared in manifests are not read.
        return false;
    }
}

package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.InputStream;

/** The app's Glide module: loads "mc://user/..." and "mc://group/..." avatars and "mc://im/..." chat files. */
@GlideModule
public class McGlideModule extends AppGlideModule {
    static {
        // Views the app tags itself (a banner page carries its advert) keep their tag: Glide keeps its request under an id.
        ViewTarget.setTagId(com.branoro.connect.R.id.glide_view_target);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(Uri.class, InputStream.class, new UserUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new GroupUriLoader.Factory(context));
        registry.prepend(Uri.class, InputStream.class, new IMUriLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

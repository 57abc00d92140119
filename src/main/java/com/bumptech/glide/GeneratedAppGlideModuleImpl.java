/*
 * Glide's entry point for the app module. It creates one McGlideModule and forwards options,
 * component registration and the manifest-parsing choice to it. It excludes no modules, and it
 * makes Glide build GlideRequests instead of plain request managers.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.branoro.glide.GlideRequests;
import com.branoro.glide.McGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's {@link McGlideModule}: Glide finds
 * this class by name, applies the module and builds {@link GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final McGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        // A single module instance serves every later call on this object.
        appGlideModule = new McGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whatever the app module answers decides whether Glide also reads modules from the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference is Glide's factory, so every request manager Glide hands out
        // is a GlideRequests.
        return GlideRequests::new;
    }
}

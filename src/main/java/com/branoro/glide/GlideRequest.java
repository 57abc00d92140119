/*
 * Extends Glide's RequestBuilder so that every chained call returns a GlideRequest, and the app's
 * option setters stay available along the whole chain. Option setters change the builder's own
 * request options and return the same builder. Overridden builder methods call the superclass and
 * narrow its return type. Only the package's request manager creates these builders, through the
 * two package-private constructors.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The RequestBuilder of {@link GlideRequests} (the form Glide's annotation processor generates):
 * the request options the app uses can be set on the request itself, and every call returns a
 * GlideRequest.
 */
@SuppressWarnings({"unused", "unchecked"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // Copies another builder's state under a new result type; getDownloadOnlyRequest uses it to
    // turn a request into a File request.
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    // Builds a fresh request for the given Glide instance, request manager, result type and
    // context.
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Glide calls this for download-only loads: a File request with Glide's download-only
        // options applied, so the load yields the cached file rather than a decoded image.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy p0) {
        // Each option setter stores the result of the option call made on getMutableOptions() back
        // into requestOptions and returns this. Chained calls therefore all build up the same
        // builder.
        this.requestOptions = getMutableOptions().diskCacheStrategy(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(Priority p0) {
        this.requestOptions = getMutableOptions().priority(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(Drawable p0) {
        this.requestOptions = getMutableOptions().placeholder(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(int p0) {
        // Here the int is a drawable resource id, shown while the load runs.
        this.requestOptions = getMutableOptions().placeholder(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(Drawable p0) {
        this.requestOptions = getMutableOptions().error(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(int p0) {
        // Here the int is a drawable resource id, shown when the load fails.
        this.requestOptions = getMutableOptions().error(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean p0) {
        // With true, the load neither reads from nor writes to the memory cache; the disk cache
        // still applies.
        this.requestOptions = getMutableOptions().skipMemoryCache(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int p0, int p1) {
        // The first argument is the target width and the second the height in pixels, used in
        // place of the view's size.
        this.requestOptions = getMutableOptions().override(p0, p1);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int p0) {
        // A single size is used for both sides, so override(200) asks for 200 by 200 pixels.
        this.requestOptions = getMutableOptions().override(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(Key p0) {
        this.requestOptions = getMutableOptions().signature(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decode(Class<?> p0) {
        // Sets the resource class the data is decoded to.
        this.requestOptions = getMutableOptions().decode(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> format(DecodeFormat p0) {
        this.requestOptions = getMutableOptions().format(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // centerCrop fills the target and crops the overflow, while fitCenter (below) fits the
        // whole image inside the target.
        this.requestOptions = getMutableOptions().centerCrop();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        this.requestOptions = getMutableOptions().fitCenter();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> p0) {
        this.requestOptions = getMutableOptions().transform(p0);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes the transformations that were set, so the image is used at its decoded shape.
        this.requestOptions = getMutableOptions().dontTransform();
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition animation when the image appears.
        this.requestOptions = getMutableOptions().dontAnimate();
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // The builder methods from here on only narrow the superclass's return type, so app
        // options can still be chained after them.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // The errorBuilder runs as a separate request when the main load fails.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // The multiplier scales the main request's size, so 0.1f loads a version a tenth as large,
        // shown until the full image arrives.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer model) {
        // The Integer is a raw or drawable resource id.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns the superclass's copy of the builder as a GlideRequest, so one base request can
        // be branched into several loads.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}

/*
 * Defines a two-stage avatar loading contract for a Uri. fetchDataSource yields a Future of a
 * model, fetchDataStream turns that model into image bytes, and fetchErrorStream builds a fallback
 * stream from the cause.
 */
package com.branoro.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;

import java.io.InputStream;
import java.util.concurrent.Future;

public interface AvatarInterceptor<T> {
    @NonNull
    Future<T> fetchDataSource(@NonNull Context context, @NonNull Uri uri);

    void onDataFetchFailed(@NonNull Context context, @NonNull Uri uri, @NonNull Throwable e);
    void onDataFetchSuccess(@NonNull Context context, @NonNull Uri uri, @NonNull T data);

    @NonNull
    InputStream fetchDataStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @NonNull T data)
            throws Throwable;

    /**
     * The model may be null here, so implementations must work without it; the user implementation
     * falls back to Uri parameters in that case.
     */
    @NonNull
    InputStream fetchErrorStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri,
                                 @Nullable T data, @NonNull Throwable e) throws Throwable;

    void onCancel();

    void cleanup();
}

package com.drarezo.lifecycle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds values in the memory of the app's main process for all its processes: call "save" with
 * a Bundle to merge it in, call "restore" to get everything back. The values live as long as
 * the process (see com.drarezo.util.ProcessMemoryCache). Authority: "<package>.McLifecycleProvider".
 */
public class McLifecycleProvider extends ContentProvider {
    /**
     * Kept only in memory. It is gone when the process holding the provider dies.
     */
    private final Bundle cache = new Bundle();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Calls can arrive from several processes on binder threads at once, so the Bundle is
        // guarded.
        synchronized (cache) {
            if ("save".equals(method)) {
                // Keys in extras replace the same keys in the cache, and other keys stay. Nothing
                // can be removed.
                if (extras != null) cache.putAll(extras);
                return null;
            }
            // A new Bundle with the cache's entries, so adding to or removing from it does not
            // change the cache.
            if ("restore".equals(method)) return new Bundle(cache);
        }
        // An unknown method returns null, the same as "save".
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Only call() is served. The Uri operations return null or 0.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}

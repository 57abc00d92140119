/*
 * Glide cache key for an avatar id. Equality and hashing use only the id, while the disk-cache key
 * mixes in the MD5 of the locally cached file for that id, so a changed file gives a new disk
 * entry.
 */
package com.branoro.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import com.drarezo.util.FileUtils;

import java.io.File;
import java.security.MessageDigest;

/**
 * 头像签名
 */
public class AvatarSignature implements Key {
    protected final String id;
    protected Context mContext;

    public AvatarSignature(@NonNull Context context, @NonNull String id) {
        // Keeps only the application context, because the key may be held by caches longer than
        // the caller.
        mContext = context.getApplicationContext();
        this.id = Preconditions.checkNotNull(id);
    }

    @Override public String toString() {
        return "AvatarSignature{" + "id=" + id + '}';
    }

    /**
     * Ignores file state, so two signatures for the same id match in memory even after the cached
     * file changes.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof AvatarSignature) {
            AvatarSignature other = (AvatarSignature) o;
            return id.equals(other.id);
        }
        return false;
    }

    @Override public int hashCode() {
        return id.hashCode();
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        final File file = FileCacheUtils.getIdFile(mContext, id);
        if (file.exists()) {
            messageDigest.update(FileUtils.getFileMD5(file));
        } else {
            // With no cached file, the current time makes each call produce a different disk key,
            // so no earlier disk entry can match.
            messageDigest.update(String.valueOf(System.currentTimeMillis()).getBytes(CHARSET));
        }
    }
}

package com.branoro.glide;

import android.support.annotation.Nullable;

import com.branoro.glide.exception.FileException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener of an IM file load that tells the file service's failures apart: an expired file
 * (codes 18023, 18018, 18008), a bad bucket (18009), or another file error with its code. Each
 * returns whether it handled the failure (true keeps Glide from showing the error drawable).
 */
public abstract class ImUriRequestListener<R> implements RequestListener<R> {
    /**
     * Defaults return false, leaving the failure to Glide's normal error handling.
     */
    public boolean onExpire(Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }

    public boolean onBucketIdError(Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }

    public boolean onFileError(int errorCode, Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // With no exception there are no causes to inspect, so the failure counts as unhandled.
        if (e == null) return false;
        // Every branch of the switch returns, so only the first FileException among the root
        // causes decides.
        for (Throwable cause : e.getRootCauses()) {
            if (cause instanceof FileException) {
                int code = ((FileException) cause).getErrorCode();
                switch (code) {
                    case 18023:
                    case 18018:
                    case 18008:
                        return onExpire(model, target, isFirstResource);
                    case 18009:
                        return onBucketIdError(model, target, isFirstResource);
                    default:
                        return onFileError(code, model, target, isFirstResource);
                }
            }
        }
        // No file error among the causes, so Glide handles the failure as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide put the resource on the target itself.
        return false;
    }
}

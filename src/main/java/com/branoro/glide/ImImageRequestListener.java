package com.branoro.glide;

import android.support.annotation.StringRes;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Marks a chat image's view when its file expired or its bucket is bad (tags {@code file_expire} /
 * {@code file_bucket_error}, read when the image is tapped) and describes it with the matching
 * tip; the error drawable is shown as usual. A later successful load clears the marks.
 */
public class ImImageRequestListener<R> extends ImUriRequestListener<R> {
    private final ImageView view;
    private final int expireTip;
    private final int bucketErrorTip;

    public ImImageRequestListener(ImageView view, @StringRes int expireTip, @StringRes int bucketErrorTip) {
        this.view = view;
        this.expireTip = expireTip;
        this.bucketErrorTip = bucketErrorTip;
    }

    @Override
    public boolean onExpire(Object model, Target<R> target, boolean isFirstResource) {
        // Both tags are written on every outcome, so a recycled view never keeps the other mark;
        // returning false still lets Glide show its error drawable.
        mark(true, false, expireTip);
        return false;
    }

    @Override
    public boolean onBucketIdError(Object model, Target<R> target, boolean isFirstResource) {
        mark(false, true, bucketErrorTip);
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        // A successful load clears both marks and the description.
        mark(false, false, 0);
        return false;
    }

    private void mark(boolean expired, boolean bucketError, int tip) {
        view.setTag(com.branoro.connect.R.id.file_expire, expired);
        view.setTag(com.branoro.connect.R.id.file_bucket_error, bucketError);
        // A tip of 0 means no tip, so the description is cleared instead of looking up resource 0.
        view.setContentDescription(tip == 0 ? null : view.getContext().getString(tip));
    }
}

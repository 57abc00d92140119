/*
 * Supplies Glide with an InputStream opened by a StickerImageRender and passes either the stream
 * or any exception to Glide's callback. cleanup and cancel both ask the render to cancel.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.sticker.model.StickerImageRender;

import java.io.InputStream;

/**
 * 加载sticker 图片InputStream
 */

public class StickerDataFetcher implements DataFetcher<InputStream> {

    private Context mContext;
    private StickerImageRender mRender;

    public StickerDataFetcher(Context context, StickerImageRender render) {
        mContext = context;
        mRender = render;
    }

    /**
     * The priority is accepted but not used; the stream comes from the render in a single call.
     */
    private InputStream loadData(Priority priority) throws Exception {
        return mRender.getInputStream(mContext);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            callback.onDataReady(loadData(priority));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (mRender != null) {
            mRender.cancel();
        }
    }

    public String getId() {
        if (mRender != null && !TextUtils.isEmpty(mRender.getRenderId())) {
            return mRender.getRenderId();
        }
        // Without a render id, the current time in milliseconds is returned, so the id differs
        // between calls made in different milliseconds.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void cancel() {
        if (mRender != null) {
            mRender.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reported to Glide as REMOTE, whatever source the render reads from.
        return DataSource.REMOTE;
    }
}

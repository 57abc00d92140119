package com.drarezo.sticker.model;

import android.content.Context;

import java.io.InputStream;

/**
 * Something the sticker panel can draw: Glide reads its image through getInputStream.
 */
public interface StickerImageRender {

    /**
     * The text the item stands for.
     */
    String value();

    InputStream getInputStream(Context context) throws Exception;

    void cancel();

    String getRenderId();
}

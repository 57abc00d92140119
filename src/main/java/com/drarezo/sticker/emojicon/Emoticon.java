package com.drarezo.sticker.emojicon;

import android.content.Context;

import com.drarezo.sticker.model.StickerImageRender;

import java.io.InputStream;

/**
 * An emoticon of the emoji panel: its text value goes into the input, its picture is a resource.
 */
public abstract class Emoticon implements StickerImageRender {

    public abstract int res();

    @Override
    public InputStream getInputStream(Context context) throws Exception {
        // res() must name a resource that openRawResource can open.
        return context.getResources().openRawResource(res());
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getRenderId() {
        // The text value doubles as the render id.
        return value();
    }
}

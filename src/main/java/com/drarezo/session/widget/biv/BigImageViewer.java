package com.drarezo.session.widget.biv;

import com.drarezo.session.widget.biv.loader.ImageLoader;

/**
 * Entry of the big image viewer: the one image loader every BigImageView loads through; set it before the first
 * view shows an image.
 */
public final class BigImageViewer {
    /**
     * volatile, so a loader set on one thread is seen by views on another.
     */
    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader imageLoader() {
        // Fails at once instead of returning null.
        if (imageLoader == null) {
            throw new IllegalStateException("BigImageViewer.initialize() was not called");
        }
        return imageLoader;
    }
}

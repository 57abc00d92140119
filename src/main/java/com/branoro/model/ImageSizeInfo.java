package com.branoro.model;

/** The size (px) an image is shown at in a chat bubble or list. */
public class ImageSizeInfo {
    private final int width;
    private final int height;

    public ImageSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

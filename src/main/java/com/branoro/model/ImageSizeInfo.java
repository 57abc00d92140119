package com.branoro.model;

/**
 * The size in pixels an image is shown at.
 */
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

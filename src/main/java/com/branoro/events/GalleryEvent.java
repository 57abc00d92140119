/*
 * Holds one GalleryInfo, null until setGalleryInfo is called, since no constructor sets it.
 */
package com.branoro.events;

import com.branoro.model.GalleryInfo;

public class GalleryEvent {
    private GalleryInfo galleryInfo;

    public GalleryInfo getGalleryInfo() {
        return galleryInfo;
    }

    public void setGalleryInfo(GalleryInfo galleryInfo) {
        this.galleryInfo = galleryInfo;
    }

}

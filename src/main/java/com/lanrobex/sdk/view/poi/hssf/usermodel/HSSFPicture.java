/*
 * Wraps a drawing shape with the picture data it shows; the anchor kept by HSSFShape and the data
 * are both fixed when constructed.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

public class HSSFPicture extends HSSFShape {

    private final HSSFPictureData pictureData;

    HSSFPicture(HSSFClientAnchor anchor, HSSFPictureData pictureData) {
        super(anchor);
        this.pictureData = pictureData;
    }

    public HSSFPictureData getPictureData() {
        return pictureData;
    }
}

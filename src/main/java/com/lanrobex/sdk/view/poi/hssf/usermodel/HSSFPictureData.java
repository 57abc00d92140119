/*
 * Immutable pairing of picture bytes with a format code; getData returns the stored array itself,
 * so changes through it reach the holder.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * Picture bytes with their HSSFWorkbook.PICTURE_TYPE_* format.
 */
public class HSSFPictureData {

    private final byte[] data;
    private final int format;

    HSSFPictureData(byte[] data, int format) {
        this.data = data;
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public int getFormat() {
        return format;
    }
}

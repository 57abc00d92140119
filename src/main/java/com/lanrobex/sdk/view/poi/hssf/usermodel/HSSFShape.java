package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * A drawing on a sheet, placed by its anchor.
 */
public abstract class HSSFShape {

    private final HSSFClientAnchor anchor;

    /**
     * The anchor is fixed for the shape's life; there is no setter.
     */
    protected HSSFShape(HSSFClientAnchor anchor) {
        this.anchor = anchor;
    }

    public HSSFClientAnchor getAnchor() {
        return anchor;
    }
}

package com.lanrobex.sdk.view.poi.hssf.usermodel;

import com.lanrobex.sdk.view.poi.hssf.util.HSSFColor;

/**
 * The workbook's colour palette, backed by Apache POI's.
 */
public class HSSFPalette {

    private final org.apache.poi.hssf.usermodel.HSSFPalette palette;

    HSSFPalette(org.apache.poi.hssf.usermodel.HSSFPalette palette) {
        this.palette = palette;
    }

    private static HSSFColor wrap(org.apache.poi.hssf.util.HSSFColor c) {
        // Null stays null, so callers must check the result.
        return c == null ? null : new HSSFColor(c.getIndex(), c.getTriplet());
    }

    /** The colour at a palette index, or null if the index is outside the palette. */
    public HSSFColor getColor(short index) {
        return wrap(palette.getColor(index));
    }

    public HSSFColor findSimilarColor(int red, int green, int blue) {
        // Nearest colour already in the palette; no colour is added.
        return wrap(palette.findSimilarColor(red, green, blue));
    }

    /**
     * Replaces the colour at an existing index for all later lookups.
     */
    public void setColorAtIndex(short index, byte red, byte green, byte blue) {
        palette.setColorAtIndex(index, red, green, blue);
    }
}

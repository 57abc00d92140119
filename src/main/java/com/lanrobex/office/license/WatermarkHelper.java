/*
 * Singleton giving fixed watermark texts for three top lines, a middle line and a bottom line;
 * each getter returns a constant string.
 */
package com.lanrobex.office.license;

/**
 * The texts drawn over a document shown without a valid licence.
 */
public final class WatermarkHelper {

    public static final WatermarkHelper INSTANCE = new WatermarkHelper();

    private WatermarkHelper() {
    }

    public String getTop1() {
        return "Unlicensed document viewer";
    }

    public String getTop2() {
        return "For evaluation only";
    }

    public String getTop3() {
        return "Editing is disabled";
    }

    public String getMiddle() {
        return "UNLICENSED";
    }

    public String getBottom() {
        return "Document viewer";
    }
}

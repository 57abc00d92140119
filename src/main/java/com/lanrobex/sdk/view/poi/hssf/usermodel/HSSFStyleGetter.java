package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * Reads the values of a cell style as BIFF codes.
 */
public final class HSSFStyleGetter {

    private HSSFStyleGetter() {
    }

    public static HSSFFont getFont(HSSFCellStyle style, HSSFWorkbook workbook) {
        return workbook.getFontAt(style.style.getFontIndex());
    }

    public static short getAlignment(HSSFCellStyle style) {
        return style.style.getAlignment().getCode();
    }

    public static short getVerticalAlignment(HSSFCellStyle style) {
        return style.style.getVerticalAlignment().getCode();
    }

    public static short getIndention(HSSFCellStyle style) {
        return style.style.getIndention();
    }

    public static boolean getWrapText(HSSFCellStyle style) {
        return style.style.getWrapText();
    }

    public static short getDataFormat(HSSFCellStyle style) {
        return style.style.getDataFormat();
    }
}

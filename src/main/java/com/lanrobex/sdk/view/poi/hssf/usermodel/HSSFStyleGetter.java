package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * Reads the values of a cell style as BIFF codes.
 */
public final class HSSFStyleGetter {

    private HSSFStyleGetter() {
    }

    public static HSSFFont getFont(HSSFCellStyle style, HSSFWorkbook workbook) {
        // The style stores only a font index. The font comes through the workbook's cache, so
        // repeated calls return the same HSSFFont.
        return workbook.getFontAt(style.style.getFontIndex());
    }

    public static short getAlignment(HSSFCellStyle style) {
        // getCode turns POI's enum back into the numeric BIFF code that callers compare against.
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

    public static short getFillPattern(HSSFCellStyle style) {
        return style.style.getFillPattern().getCode();
    }

    public static short getFillForegroundColor(HSSFCellStyle style) {
        return style.style.getFillForegroundColor();
    }

    /** Border line styles of the left, top, right and bottom edges (BIFF codes, 0 for none). */
    public static short[] getBorders(HSSFCellStyle style) {
        org.apache.poi.hssf.usermodel.HSSFCellStyle s = style.style;
        // The order is fixed as left, top, right, bottom, and callers index the array by that
        // position.
        return new short[] { s.getBorderLeft().getCode(), s.getBorderTop().getCode(), s.getBorderRight().getCode(),
                s.getBorderBottom().getCode() };
    }

    /** Palette indexes of the left, top, right and bottom border colours. */
    public static short[] getBorderColors(HSSFCellStyle style) {
        org.apache.poi.hssf.usermodel.HSSFCellStyle s = style.style;
        // Same edge order as getBorders, so index i of both arrays describes the same edge.
        return new short[] { s.getLeftBorderColor(), s.getTopBorderColor(), s.getRightBorderColor(),
                s.getBottomBorderColor() };
    }
}

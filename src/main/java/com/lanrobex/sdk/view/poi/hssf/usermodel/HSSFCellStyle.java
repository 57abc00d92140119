/*
 * Wraps one Apache POI cell style so callers can set it using short BIFF codes. Each alignment,
 * fill pattern and border setter converts its code to POI's enum before passing it on:
 * HorizontalAlignment.forInt, VerticalAlignment.forInt, FillPatternType.forInt and
 * BorderStyle.valueOf. A code those enums do not know therefore fails in the conversion instead of
 * being stored. Colours, the data format, the font and text wrap are passed through as they are,
 * with colours given as palette indexes.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * A cell format (XF) of the workbook, backed by Apache POI's; values are the BIFF codes.
 */
public class HSSFCellStyle {

    /**
     * These horizontal codes follow HorizontalAlignment's codes, so forInt(ALIGN_CENTER) gives
     * CENTER.
     */
    public static final short ALIGN_GENERAL = 0;
    public static final short ALIGN_LEFT = 1;
    public static final short ALIGN_CENTER = 2;
    public static final short ALIGN_RIGHT = 3;
    public static final short ALIGN_FILL = 4;
    public static final short ALIGN_JUSTIFY = 5;
    public static final short ALIGN_CENTER_SELECTION = 6;
    /**
     * Vertical codes are a separate range that starts again at 0, following VerticalAlignment, so
     * VERTICAL_BOTTOM is 2.
     */
    public static final short VERTICAL_TOP = 0;
    public static final short VERTICAL_CENTER = 1;
    public static final short VERTICAL_BOTTOM = 2;
    public static final short VERTICAL_JUSTIFY = 3;

    /**
     * Package-visible so HSSFCell.setCellStyle can hand the POI style straight to POI.
     */
    final org.apache.poi.hssf.usermodel.HSSFCellStyle style;

    HSSFCellStyle(org.apache.poi.hssf.usermodel.HSSFCellStyle style) {
        this.style = style;
    }

    public short getIndex() {
        // The style's position in the workbook; HSSFCell.getCellStyle looks wrappers up by this
        // index.
        return style.getIndex();
    }

    public void setAlignment(short align) {
        style.setAlignment(HorizontalAlignment.forInt(align));
    }

    public void setVerticalAlignment(short align) {
        style.setVerticalAlignment(VerticalAlignment.forInt(align));
    }

    public void setWrapText(boolean wrap) {
        style.setWrapText(wrap);
    }

    public void setDataFormat(short format) {
        // A number format index, the same kind of index HSSFDataFormat.getFormat resolves to a
        // format string.
        style.setDataFormat(format);
    }

    public void setFont(HSSFFont font) {
        style.setFont(font.font);
    }

    public void setFillPattern(short pattern) {
        // For example, 0 is no fill and 1 is a solid foreground fill.
        style.setFillPattern(FillPatternType.forInt(pattern));
    }

    public void setFillForegroundColor(short color) {
        style.setFillForegroundColor(color);
    }

    public void setFillBackgroundColor(short color) {
        style.setFillBackgroundColor(color);
    }

    public void setBorderLeft(short border) {
        // The code is POI's BorderStyle code, so 1 is THIN, 2 MEDIUM, 5 THICK and 6 DOUBLE.
        style.setBorderLeft(BorderStyle.valueOf(border));
    }

    public void setBorderRight(short border) {
        style.setBorderRight(BorderStyle.valueOf(border));
    }

    public void setBorderTop(short border) {
        style.setBorderTop(BorderStyle.valueOf(border));
    }

    public void setBorderBottom(short border) {
        style.setBorderBottom(BorderStyle.valueOf(border));
    }

    public void setLeftBorderColor(short color) {
        // Border colours are palette indexes, like the fill colours.
        style.setLeftBorderColor(color);
    }

    public void setRightBorderColor(short color) {
        style.setRightBorderColor(color);
    }

    public void setTopBorderColor(short color) {
        style.setTopBorderColor(color);
    }

    public void setBottomBorderColor(short color) {
        style.setBottomBorderColor(color);
    }
}

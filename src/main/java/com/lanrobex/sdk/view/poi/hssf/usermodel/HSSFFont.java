/*
 * Wraps one Apache POI HSSF font and forwards every getter and setter to it. No state of its own
 * is kept, so all wrappers around the same POI font always agree. The only translation is bold
 * weight, which this API exposes as a short but POI stores as a boolean.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * A workbook font, backed by Apache POI's.
 */
public class HSSFFont {

    public static final short BOLDWEIGHT_NORMAL = 0x190;
    public static final short BOLDWEIGHT_BOLD = 0x2bc;
    public static final short SS_NONE = 0;
    public static final short SS_SUPER = 1;
    public static final short SS_SUBSCRIPT = 2;

    /**
     * The wrapped POI font, and the only state here; the constructor is package-private, so
     * wrappers are created only from this package.
     */
    final org.apache.poi.hssf.usermodel.HSSFFont font;

    HSSFFont(org.apache.poi.hssf.usermodel.HSSFFont font) {
        this.font = font;
    }

    public short getIndex() {
        return font.getIndex();
    }

    public String getFontName() {
        return font.getFontName();
    }

    public void setFontName(String name) {
        font.setFontName(name);
    }

    public short getBoldweight() {
        // Any bold POI font reads back as BOLDWEIGHT_BOLD and any other as BOLDWEIGHT_NORMAL, so
        // intermediate weights set earlier are not kept.
        return font.getBold() ? BOLDWEIGHT_BOLD : BOLDWEIGHT_NORMAL;
    }

    public void setBoldweight(short boldweight) {
        // The value is treated as a threshold: BOLDWEIGHT_BOLD or anything larger turns bold on,
        // and anything smaller, BOLDWEIGHT_NORMAL included, turns it off.
        font.setBold(boldweight >= BOLDWEIGHT_BOLD);
    }

    public boolean getItalic() {
        return font.getItalic();
    }

    public void setItalic(boolean italic) {
        font.setItalic(italic);
    }

    public boolean getStrikeout() {
        return font.getStrikeout();
    }

    public void setStrikeout(boolean strikeout) {
        font.setStrikeout(strikeout);
    }

    public byte getUnderline() {
        return font.getUnderline();
    }

    public void setUnderline(byte underline) {
        font.setUnderline(underline);
    }

    public short getColor() {
        return font.getColor();
    }

    public void setColor(short color) {
        font.setColor(color);
    }

    /** Height in twips (1/20 point). */
    public short getFontHeight() {
        return font.getFontHeight();
    }

    public void setFontHeight(short height) {
        font.setFontHeight(height);
    }

    public short getFontHeightInPoints() {
        return font.getFontHeightInPoints();
    }

    public short getTypeOffset() {
        return font.getTypeOffset();
    }
}

package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * Cell text with font runs, backed by Apache POI's.
 */
public class HSSFRichTextString {

    /**
     * Package-private so HSSFCell can hand POI's rich string to setCellValue.
     */
    final org.apache.poi.hssf.usermodel.HSSFRichTextString text;

    public HSSFRichTextString(String string) {
        this(new org.apache.poi.hssf.usermodel.HSSFRichTextString(string));
    }

    HSSFRichTextString(org.apache.poi.hssf.usermodel.HSSFRichTextString text) {
        this.text = text;
    }

    public String getString() {
        return text.getString();
    }

    public int numFormattingRuns() {
        return text.numFormattingRuns();
    }

    /** Start offset of the run. */
    public int getIndexOfFormattingRun(int index) {
        // A run lasts until the next run's start or the end of the text.
        return text.getIndexOfFormattingRun(index);
    }

    /** Font index of the run. */
    public short getFontOfFormattingRun(int index) {
        return text.getFontOfFormattingRun(index);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

package com.lanrobex.sdk.view.excel.xlsx.reader;

/**
 * A comment read from a comments part, at a 1-based row and column.
 */
public class CellComment {
    /**
     * 1-based, so subtract 1 before using them as the 0-based indexes TableRange uses.
     */
    public int row;
    public int col;
    public String text;

    public void setRow(int row) {
        this.row = row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setText(String text) {
        this.text = text;
    }
}

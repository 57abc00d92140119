package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * Where a drawing sits on the sheet: its top-left cell (col1, row1) and bottom-right cell (col2, row2), each
 * with an offset into the cell (dx in 1/1024 of the column width, dy in 1/256 of the row height).
 */
public class HSSFClientAnchor {

    /**
     * Example: a dx1 of 512 puts the left edge halfway across col1.
     */
    private int dx1, dy1, dx2, dy2;
    /**
     * Cells are fixed at construction; only the offsets can change afterwards.
     */
    private final short col1, col2;
    private final int row1, row2;
    private int anchorType;

    /**
     * Column comes before row in each pair: (col1, row1), then (col2, row2).
     */
    public HSSFClientAnchor(int dx1, int dy1, int dx2, int dy2, short col1, int row1, short col2, int row2) {
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.col1 = col1;
        this.row1 = row1;
        this.col2 = col2;
        this.row2 = row2;
    }

    public int getDx1() {
        return dx1;
    }

    public void setDx1(int dx1) {
        this.dx1 = dx1;
    }

    public int getDy1() {
        return dy1;
    }

    public void setDy1(int dy1) {
        this.dy1 = dy1;
    }

    public int getDx2() {
        return dx2;
    }

    public void setDx2(int dx2) {
        this.dx2 = dx2;
    }

    public int getDy2() {
        return dy2;
    }

    public void setDy2(int dy2) {
        this.dy2 = dy2;
    }

    public short getCol1() {
        return col1;
    }

    public int getRow1() {
        return row1;
    }

    public short getCol2() {
        return col2;
    }

    public int getRow2() {
        return row2;
    }

    /** 0: move and resize with cells, 2: move only, 3: neither. */
    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    /**
     * Copies only the position; the anchor type is left at 0.
     */
    static HSSFClientAnchor from(org.apache.poi.hssf.usermodel.HSSFClientAnchor a) {
        return new HSSFClientAnchor(a.getDx1(), a.getDy1(), a.getDx2(), a.getDy2(), a.getCol1(), a.getRow1(),
                a.getCol2(), a.getRow2());
    }
}

/*
 * Holds the attributes of one cell format record as public fields with no behaviour.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public class StyleXF {
    public boolean applyAlignment;
    public boolean applyBorder;
    public boolean applyFill;
    public boolean applyFont;
    public boolean applyNumber;
    public boolean applyAlignmentFound;

    public int borderId;
    public int fillId;
    public int fontId;
    public int numFmtId;
    public boolean quotePrefix;
    public int xfId;
    public boolean wrap;
    public int alignment;
    public int alignmentV;

    /**
     * Index fields start at -1 so an absent attribute can be told apart from index 0; alignment
     * starts at 0 and alignmentV at 2.
     */
    public StyleXF() {
        applyAlignment = false;
        applyBorder = false;
        applyFill = false;
        applyFont = false;
        applyNumber = false;
        applyAlignmentFound = false;

        borderId = -1;
        fillId = -1;
        fontId = -1;
        numFmtId = -1;
        quotePrefix = false;
        xfId = -1;
        wrap = false;
        alignment = 0;
        alignmentV = 2;
    }
}

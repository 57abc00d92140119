package com.lanrobex.sdk.view.excel.xlsx.reader;

/**
 * One fill of the styles part: pattern type and the palette indexes of its colours.
 */
public class FillData {
    /**
     * All three stay 0 for a fill whose values were never set.
     */
    public short type;
    public short backColor;
    public short foreColor;
}

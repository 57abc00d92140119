/*
 * Holds a char count and the summed width of those chars, set by the constructor.
 */
package com.lanrobex.office.powerpoint.view.context;

public class TextResult {

    public TextResult(int charCount, float charSumWidth) {
        this.charCount = charCount;
        this.charSumWidth = charSumWidth;
    }

    public int charCount;

    public float charSumWidth;
}

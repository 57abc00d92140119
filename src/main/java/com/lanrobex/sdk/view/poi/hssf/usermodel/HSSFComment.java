/*
 * Holds a comment's text as a rich text string, built once from plain text and returned as is by
 * getString.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

/**
 * The text of a cell comment.
 */
public class HSSFComment {

    private final HSSFRichTextString string;

    public HSSFComment(String text) {
        this.string = new HSSFRichTextString(text);
    }

    public HSSFRichTextString getString() {
        return string;
    }
}

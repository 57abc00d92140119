/*
 * Lets any text element report its length in characters.
 */
package com.lanrobex.office.powerpoint.model.text;

public interface ITextObject {
    public int getTextLength();
}

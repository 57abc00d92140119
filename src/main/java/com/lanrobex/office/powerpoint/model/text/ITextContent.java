/*
 * Serializable text buffer: callers append character sequences, optionally cut to a given length,
 * and read text back as a substring, a single character, or a block copied into a char array.
 */
package com.lanrobex.office.powerpoint.model.text;

import java.io.Serializable;

public interface ITextContent extends ITextObject, Serializable {
    public void appendText(CharSequence src);
    public void appendText(CharSequence src, int length);
    
    public String getString(int start, int end);
    public char charAt(int index);
    public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin);
}

/*
 * Stores text content in memory in a StringBuffer. Writes only append at the end, and reads
 * address characters by absolute offset from the start of the buffer.
 */
package com.lanrobex.office.powerpoint.model.text;

public class TextContentMemoryImpl implements ITextContent {
    private static final long serialVersionUID = -8107169115261145593L;
    /**
     * StringBuffer synchronizes each call on the buffer.
     */
    StringBuffer buffer;

    public TextContentMemoryImpl() {
        buffer = new StringBuffer();
    }

    @Override
    public int getTextLength() {
        return buffer.length();
    }

    @Override
    public void appendText(CharSequence text) {
        buffer.append(text);
    }

    @Override
    public void appendText(CharSequence textBuffer, int length) {
        // The second argument is a count, not a start offset: the first length characters of the
        // source are appended.
        buffer.append(textBuffer, 0, length);
    }

    @Override
    public char charAt(int index) {
        return buffer.charAt(index);
    }

    @Override
    public void getChars(int start, int end, char[] charBuffer, int i) {
        // Here end is exclusive and copying starts at index i of charBuffer; a bad range throws as
        // StringBuffer.getChars does.
        buffer.getChars(start, end, charBuffer, i);
    }

    @Override
    public String getString(int offset, int len) {
        // Takes a start and a length, unlike getChars, which takes a start and an end:
        // getString(2, 3) returns characters 2, 3 and 4.
        return buffer.substring(offset, offset + len);
    }

}

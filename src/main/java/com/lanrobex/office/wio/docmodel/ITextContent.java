/*
 * Character storage that accepts appended text and reads back by position: a string, one char, or
 * a range copied into a buffer.
 */
package com.lanrobex.office.wio.docmodel;

public interface ITextContent extends ITextObject
{
	void appendText(CharSequence cs);

	void appendText(CharSequence cs, int off);

	String getString(int textPosition, int length);

	char charAt(int textPosition);

	void getChars(int start, int end, char[] cb, int off);

}

/*
 * Keeps the text in a StringBuffer and forwards each call to it, so out-of-range indexes throw
 * from StringBuffer rather than yielding 0 or copying nothing as TextContentBufferedFileImpl does.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;

public class TextContentMemoryImpl implements ITextContent {
	
	private static final long serialVersionUID = -1820844913287429052L;
	
	private StringBuffer buffer = new StringBuffer();
	
	@Override
	public void appendText(CharSequence text) {
		buffer.append(text);
	}

	@Override
	public void appendText(CharSequence text, int start) {
		buffer.append(text, start, text.length());
	}

	@Override
	public char charAt(int index) {
		return buffer.charAt(index);
	}

	@Override
	public void getChars(int sourceBegin, int sourceEnd, char[] dest, int destBegin) {
		buffer.getChars(sourceBegin, sourceEnd, dest, destBegin);
	}

	@Override
	public String getString(int start, int length) {
		// Turns length into an end index: start 2, length 3 gives chars 2 to 4.
		return buffer.substring(start, length+start);
	}

	@Override
	public int getTextLength() {
		return buffer.length();
	}

}

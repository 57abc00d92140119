package com.lanrobex.util;

/**
 * Upper-cases per char on read without copying; mappings that change the char count leave the char
 * unchanged.
 */
public class CharSequenceUpperCase implements CharSequence {

	private CharSequence _seq;

	private int _start, _end;

	/* temp array for upper extra char case */
	private char[] _tempCharArray = new char[2];

	public CharSequenceUpperCase() {

	}

	public CharSequenceUpperCase(CharSequence seq) {
		set(seq);
	}

	public CharSequenceUpperCase(CharSequence seq, int start, int end) {
		set(seq, start, end);
	}

	@Override
	public char charAt(int index) {

		// Index is shifted by _start before it is passed to the underlying sequence.
		index += _start;
		CharSequence buffer = _seq;
		char originChar = buffer.charAt(index);
		char upperChar = originChar;

		// A high surrogate or plain char is mapped through its full code point, and the first char
		// of the result is kept.
		if (!Character.isLowSurrogate(originChar)) {
			// Not extra char
			int codePoint = Character.codePointAt(buffer, index);
			int resultLength;
			int codePointCharCount = Character.charCount(codePoint);
			codePoint = Character.toUpperCase(codePoint);
			resultLength = Character.charCount(codePoint);
			if (resultLength == codePointCharCount) {
				// Just need one 16 bit char.
				Character.toChars(codePoint, _tempCharArray, 0);
				upperChar = _tempCharArray[0];
			}
		}
		else {
			// Word in extra area
			int position = index - 1;
			// A low surrogate at the start of the range has no high surrogate to pair with and is
			// returned as is.
			if (position >= _start) {
				int codePoint = Character.codePointAt(buffer, position);
				int resultLength;
				int codePointCharCount = Character.charCount(codePoint);
				if (codePointCharCount == 2) {
					codePoint = Character.toUpperCase(codePoint);
					resultLength = Character.charCount(codePoint);
					if (resultLength == 2) {
						// Take the low surrogate of the upper-cased pair.
						Character.toChars(codePoint, _tempCharArray, 0);
						upperChar = _tempCharArray[1];
					}
				}
			}

		}

		return upperChar;

	}

	@Override
	public int length() {
		return _end - _start;
	}

	public void set(CharSequence seq) {
		// seq can be a StringBuilder.
		this.set(seq, 0, seq.length());
	}

	public void set(CharSequence seq, int start, int end) {
		_seq = seq;
		_start = start;
		_end = end;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return new CharSequenceUpperCase(_seq, _start + start, _start + end);
	}

}

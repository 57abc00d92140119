/*
 * Represents a slice of a shared ITextContent by a start offset and a length, without copying
 * characters. The split constructors derive a narrower slice of the same content from an existing
 * piece. Reads take offsets relative to the piece and add start before delegating to the content.
 */
package com.lanrobex.office.powerpoint.model.text;

import java.io.DataOutputStream;
import java.io.Serializable;

import com.google.common.base.Preconditions;

public class TextPiece implements ITextObject, Serializable {

	private static final long serialVersionUID = -8101319518237753064L;
	protected ITextContent textContent;
	protected int start;
	protected int length;

	public TextPiece(ITextContent textContent, int start, int length) {
		this.textContent = textContent;
		this.start = start;
		this.length = length;
	}

	public TextPiece(TextPiece origPiece, int splitPos) {
		// Keeps the tail after splitPos. splitPos may equal the length, giving an empty piece. For
		// example, start 10, length 8 and splitPos 3 give start 13 and length 5.
		Preconditions.checkPositionIndex(splitPos, origPiece.length);
		this.textContent = origPiece.textContent;
		this.start = origPiece.start + splitPos;
		this.length = origPiece.length - splitPos;
	}

	public TextPiece(TextPiece origPiece, int splitPos, int splitLen) {
		Preconditions.checkPositionIndex(splitPos, origPiece.length);
		// The slice must be non-empty and fit inside the original. With start 10 and length 8,
		// splitPos 3 with splitLen 5 gives start 13 and length 5, while splitLen 6 throws
		// IllegalArgumentException.
		Preconditions.checkArgument(splitLen > 0 && splitPos + splitLen <= origPiece.length, "length");
		this.textContent = origPiece.textContent;
		this.start = origPiece.start + splitPos;
		this.length = splitLen;
	}

	public char charAt(int index) {
		Preconditions.checkPositionIndex(index, this.length, "index");
		return textContent.charAt(index + this.start);
	}

	public void dump(DataOutputStream w, String indent) throws Exception {
		w.writeChars(indent + "Length : " + this.length + "\r\n");
		w.writeChars(indent + getString(0, length) + "\r\n");
	}

	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		Preconditions.checkPositionIndex(dstBegin, dst.length);
		// Both ends are checked against this piece's length, not the content's, before shifting by
		// start.
		Preconditions.checkPositionIndexes(srcBegin, srcEnd, length);
		Preconditions.checkArgument(srcEnd - srcBegin <= dst.length - dstBegin);
		textContent.getChars(start + srcBegin, start + srcEnd, dst, dstBegin);
	}

	public String getString(int begin, int end) {
		Preconditions.checkPositionIndexes(begin, end, this.length);
		// Converts the piece-relative end into the length that ITextContent.getString expects.
		return textContent.getString(this.start + begin, end - begin);
	}

	@Override
	public int getTextLength() {
		return length;
	}

	/**
	 * No bound is checked; a negative delta shortens the piece, and the caller must keep it within
	 * the backing content.
	 */
	public void incrementLength(int deltaLen) {
		length += deltaLen;
	}

	@Override
	public String toString() {
		return getString(0, length);
	}

	public void check() {

	}
}

/*
 * Represents a slice of an ITextContent by start and length, and holds no characters itself. Every
 * slice-relative offset is shifted by start before it reads from the shared content. The sub-slice
 * constructors build a new view over the same content from an existing piece.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;
import com.lanrobex.office.wio.docmodel.ITextObject;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

/**
 * A reference to the slice of an ITextContent defined by the
 * starting offset and length. Can be treated as a substring of ITextContent
 * (sharing the same storage).
 * 
 */
public class TextPiece implements ITextObject {

	private static final long serialVersionUID = 3300795579420306771L;

	private ITextContent content;

	private int start;

	private int length;

	public TextPiece(ITextContent content, int start, int length) {
		this.content = content;
		this.start = start;
		this.length = length;
	}

	public TextPiece(@Nonnull TextPiece source, int startOffset) {
		// startOffset may equal source.length, which yields an empty slice that starts just past
		// the source.
		Preconditions.checkPositionIndex(startOffset, source.length,
				"TextPiece start offset");
		content = source.content;
		start = source.start + startOffset;
		length = source.length - startOffset;
	}

	public TextPiece(@Nonnull TextPiece source, int startOffset, int length) {
		Preconditions.checkPositionIndex(startOffset, source.length,
				"TextPiece start offset");
		// Unlike the two-argument form, an empty result is rejected.
		Preconditions.checkArgument(length > 0 && startOffset + length <= source.length, "length");
		content = source.content;
		start = source.start + startOffset;
		this.length = length;
	}
	
	@Override
	public int getTextLength() {
		return length;
	}

	/**
	 * Only the recorded length changes; it is not checked against the content.
	 */
	public void incrementLength(int count) {
		length += count;
	}

	public char charAt(int offset) {
		Preconditions.checkPositionIndex(offset, length, "Text offset");
		return content.charAt(offset + start);
	}

	public void getChars(int offset, int endOffset, char[] outTarget,
			int startTarget) {
		Preconditions.checkPositionIndex(startTarget, outTarget.length, "Destination offset");
		Preconditions.checkPositionIndexes(offset, endOffset, length);
		// Beyond the bounds checks on both ranges, the copied count endOffset - offset must fit
		// after startTarget.
		Preconditions.checkArgument(endOffset - offset <= outTarget.length - startTarget);
		content.getChars(offset + start, endOffset + start, outTarget,
				startTarget);
	}

	public String getString(int offset, int endOffset) {
		Preconditions.checkPositionIndexes(offset, endOffset, length);
		// content.getString receives an absolute start and a count, so offsets 2 to 5 on a piece
		// starting at 10 read 3 chars from 12.
		return content.getString(start + offset, endOffset - offset);
	}

	public void check() {
	}

	@Override
	public String toString() {
		return getString(0, length);
	}
}

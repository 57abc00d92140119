package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.commentauthor;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This atom MUST exist as the child of a CommentIndex10Container record. A
 * CommentIndex10Atom record specifies the author index of the parent CommentIndex10Container
 * record and specifies the index for the next comment against an associated slide for this author.
 */
public class CommentIndex10Atom extends RecordAtom {

	public static final int COMMENTINDEX10ATOM = 0;

	public static final int TYPE = 12005;

	/**
	 * This MUST specify the index into the color scheme the author has selected.
	 */
	private int m_colorIndex;

	/**
	 * This MUST specify an index one higher than the highest index value associated with a previous or current comment for this author.
	 */
	private int m_commentIndexSeed;

	/**
	 * A new atom always carries two 4-byte fields, so the record length is 8 (header excluded).
	 */
	public CommentIndex10Atom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(8);
	}

	/**
	 * Reads the 8-byte record header, then color index and comment index seed as little-endian
	 * ints; length is not checked against the bytes available.
	 */
	public CommentIndex10Atom(byte[] b, int startOffset, int length) {
		int read = startOffset;

		readHeader(b, read);
		read += 8;

		m_colorIndex = LittleEndian.getInt(b, read);
		read += 4;

		m_commentIndexSeed = LittleEndian.getInt(b, read);
	}

	public int getColorIndex() {
		return m_colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.m_colorIndex = colorIndex;
	}

	public int getCommentIndexSeed() {
		return m_commentIndexSeed;
	}

	public void setCommentIndexSeed(int commentIndexSeed) {
		this.m_commentIndexSeed = commentIndexSeed;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Field order must match the constructor that parses bytes: color index first, then the
		// seed.
		writeOutHeader(out);
		writeLittleEndian(m_colorIndex, out);
		writeLittleEndian(m_commentIndexSeed, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

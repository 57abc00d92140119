package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Font Embed Flags Atom. A atom for some flag information about the embedded font.
 * 
 * 
 */
public class FontEmbedFlags10Atom extends RecordAtom {
	public static final int FONTEMBEDEDFLAGS10ATOM = 0;
	public static final int TYPE = 13000;

	/**
	 * Bit masks tested against m_masks. Each flag is its own bit, so they combine freely.
	 */
	public static final int fSubset = 1;
	public static final int fSubsetOptionConfirmed = 2;

	private int m_masks;

	/**
	 * Constructs a FontEmbedFlags10Atom by creating an instance. Its record type (13000).
	 */
	public FontEmbedFlags10Atom() {
		setOptions((short) 0x0000);
		setType((short) 13000);
		// The body is one 4-byte little-endian int, so the record length is 4.
		setLength(4);
	}

	/**
	 * Constructs a FontEmbedFlags10Atom from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public FontEmbedFlags10Atom(byte[] source, int start, int length) {
		readHeader(source, start);
		// The flags are read as a little-endian int straight after the 8-byte header. The length
		// argument is not checked.
		m_masks = LittleEndian.getInt(source, start + 8);
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		this.m_masks = masks;
	}

	public boolean isSubset() {
		return getFlag(fSubset);
	}

	public void setSubset(boolean subset) {
		setFlag(fSubset, subset);
	}

	public boolean isSubsetOptionConfirmed() {
		return getFlag(fSubsetOptionConfirmed);
	}

	public void setSubsetOptionConfirmed(boolean subsetOptionConfirmed) {
		setFlag(fSubsetOptionConfirmed, subsetOptionConfirmed);
	}

	public boolean getFlag(int mask) {
		return (mask & getMasks()) != 0;
	}

	public void setFlag(int mask, boolean flag) {
		int masks = getMasks();
		// Sets or clears only the given bits and keeps every other bit in m_masks.
		masks = flag ? masks | mask : masks & ~mask;
		setMasks(masks);
	}

	/**
	 * Write out the bytes of this record.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_masks, out);
	}

	/**
	 * Returns the record type of the FontEmbedFlags10Atom.
	 * 
	 * @return The record type of the FontEmbedFlags10Atom.
	 */
	public long getRecordType() {
		return 13000;
	}
}

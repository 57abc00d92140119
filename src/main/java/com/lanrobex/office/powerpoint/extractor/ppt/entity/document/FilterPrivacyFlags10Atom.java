/*
 * Holds a record whose body is one 32-bit little-endian bit mask, of which only bit value 1 has a
 * named accessor. The parsing constructor and writeOut handle the mask at the same place after the
 * header, so a parsed record writes back the same four payload bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class FilterPrivacyFlags10Atom extends RecordAtom {
	public final static int FILTERPRIVACYFLAGS10ATOM = 0;

	public final static int TYPE = 14000;

	public final static int fRemovePII = 1;

	private int m_masks;

	public FilterPrivacyFlags10Atom() {
		setOptions((short) FILTERPRIVACYFLAGS10ATOM);
		setType((short) TYPE);
		// The payload length is the four bytes of the mask that writeOut emits after the header.
		setLength(4);
	}

	public FilterPrivacyFlags10Atom(byte[] data, int listOffset, int listSize) {
		readHeader(data, listOffset);
		m_masks = LittleEndian.getInt(data, listOffset + 8 + 0);
	}

	@Override
	public long getRecordType() {
		return 14000;
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int value) {
		m_masks = value;
	}

	public boolean isRemovePII() {
		return getFlag(fRemovePII);
	}

	public void setRemovePII(boolean value) {
		setFlag(fRemovePII, value);
	}

	public boolean getFlag(int mask) {
		return (mask & getMasks()) != 0;
	}

	public void setFlag(int mask, boolean value) {
		int masks = getMasks();
		// Sets or clears only the bits in mask, so for example masks 6 with fRemovePII set gives
		// 7, and clearing it again gives 6.
		setMasks(value ? (masks | mask) : (masks & ~mask));
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_masks, out);
	}
}

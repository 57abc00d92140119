package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents ShapeFlagsAtom specifies some additional shape properties.
 */
public class ShapeFlagsAtom extends RecordAtom {
	public static final int SHAPEFLAGSATOM = 0;
	public static final int TYPE = 0xBDB;
	public static final int fAlwaysOnTop = 0x01;
	private byte m_masks;

	/**
	 * Initializes the fields with default values.
	 */
	public ShapeFlagsAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(1);
	}

	/**
	 * Initializes with the byte array and the start offset of record header.
	 */
	public ShapeFlagsAtom(byte[] datas, int baseOffset, int availableSpace) {
		readHeader(datas, baseOffset);
		int offset = 0;
		// skip the 8-byte record header
		offset += 8;
		// The single flag byte directly follows the header, and bits other than 0x01 are still
		// preserved through masks.
		m_masks = datas[baseOffset + offset];
	}

	public byte getMasks() {
		return m_masks;
	}

	public void setMasks(byte masks) {
		m_masks = masks;
	}

	public boolean isAlwaysOnTop() {
		return getFlag(fAlwaysOnTop);
	}

	public void setAlwaysOnTop(boolean top) {
		setFlag(fAlwaysOnTop, top);
	}

	public boolean getFlag(int mask) {
		return (mask & getMasks()) != 0;
	}

	/**
	 * Clearing uses the complement of the mask, so only the bits in mask change and all the other
	 * flags are preserved.
	 */
	public void setFlag(int mask, boolean value) {
		byte v = getMasks();
		if (value) {
			v = (byte) (v | mask);
		} else {
			v = (byte) (v & (~mask));
		}
		setMasks(v);
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		out.write(m_masks);
	}

	public long getRecordType() {
		return TYPE;
	}

}

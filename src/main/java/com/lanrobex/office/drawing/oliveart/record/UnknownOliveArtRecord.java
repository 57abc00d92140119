/*
 * Keeps an unrecognised record's header options and type plus its raw body, so it can be written
 * back as read.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A drawing record of a type the reader does not know; its body is kept as read.
 */
public class UnknownOliveArtRecord extends OliveArtRecord {
	/**
	 * Empty until fillFields runs, so a new record writes only an 8-byte header.
	 */
	private byte[] data = new byte[0];

	public UnknownOliveArtRecord(short options, short type) {
		setOptions(options);
		setType(type);
	}

	@Override
	public int fillFields(byte[] src, int offset, OliveArtRecordFactory recordFactory) {
		// The declared length is cut to the bytes after the header: 100 declared with 40 left
		// keeps 40 and returns 48. A negative length gives 0.
		int len = Math.max(0, Math.min(readHeader(src, offset), src.length - offset - 8));
		data = new byte[len];
		System.arraycopy(src, offset + 8, data, 0, len);
		return 8 + len;
	}

	@Override
	public int serialize(byte[] dst, int offset) {
		LittleEndian.putShort(dst, offset, getOptions());
		LittleEndian.putShort(dst, offset + 2, getType());
		// Writes the kept byte count, so a cut body gets a header that matches it.
		LittleEndian.putInt(dst, offset + 4, data.length);
		System.arraycopy(data, 0, dst, offset + 8, data.length);
		return 8 + data.length;
	}

	@Override
	public int getRecordSize() {
		return 8 + data.length;
	}

	@Override
	public String getRecordName() {
		return "Unknown 0x" + Integer.toHexString(getType() & 0xFFFF);
	}
}

/*
 * Holds a group's child coordinate rectangle as four 32-bit values at fixed offsets after the
 * header. fillFields and serialize use the same order (X1, Y1, X2, Y2), so the record always
 * writes 24 bytes.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * The coordinate rectangle of a group's children (type 0xF009).
 */
public class OliveArtSpgr extends OliveArtRecord {
	public static final short TYPE = (short) 0xF009;

	/**
	 * Stored exactly as read or set; nothing here orders or checks the values.
	 */
	private int rectX1, rectY1, rectX2, rectY2;

	public OliveArtSpgr() {
		setVer((short) 1);
		setType(TYPE);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int length = readHeader(data, offset);
		rectX1 = LittleEndian.getInt(data, offset + 8);
		rectY1 = LittleEndian.getInt(data, offset + 12);
		rectX2 = LittleEndian.getInt(data, offset + 16);
		rectY2 = LittleEndian.getInt(data, offset + 20);
		// Returns the header's declared size even when more than 16 body bytes follow.
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		// The body length is fixed at 16, matching getRecordSize minus the 8-byte header.
		LittleEndian.putInt(data, offset + 4, 16);
		LittleEndian.putInt(data, offset + 8, rectX1);
		LittleEndian.putInt(data, offset + 12, rectY1);
		LittleEndian.putInt(data, offset + 16, rectX2);
		LittleEndian.putInt(data, offset + 20, rectY2);
		return 24;
	}

	@Override
	public int getRecordSize() {
		return 24;
	}

	@Override
	public String getRecordName() {
		return "Spgr";
	}

	public int getRectX1() {
		return rectX1;
	}

	public int getRectY1() {
		return rectY1;
	}

	public int getRectX2() {
		return rectX2;
	}

	public int getRectY2() {
		return rectY2;
	}

	public void setRectX1(int v) {
		rectX1 = v;
	}

	public void setRectY1(int v) {
		rectY1 = v;
	}

	public void setRectX2(int v) {
		rectX2 = v;
	}

	public void setRectY2(int v) {
		rectY2 = v;
	}
}

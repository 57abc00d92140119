/*
 * Reads and writes a record whose body is four 32-bit colour values at fixed offsets. Like the
 * other fixed-size records, it always writes a 16-byte body and reports 24 bytes. The values
 * change only through the setters, and nothing here interprets them.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * The four most recent colours of the fill, line, shadow and 3-D menus (type 0xF11E).
 */
public class OliveArtSplitMenuColor extends OliveArtRecord {
	public static final short TYPE = (short) 0xF11E;

	private int color1, color2, color3, color4;

	public OliveArtSplitMenuColor() {
		// Instance 4 matches the four colours; the version bits stay 0.
		setInstance((short) 4);
		setType(TYPE);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int length = readHeader(data, offset);
		color1 = LittleEndian.getInt(data, offset + 8);
		color2 = LittleEndian.getInt(data, offset + 12);
		color3 = LittleEndian.getInt(data, offset + 16);
		color4 = LittleEndian.getInt(data, offset + 20);
		// Returns the header's declared size, not the 16 bytes actually read.
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		// The body length is fixed at 16, regardless of what was read.
		LittleEndian.putInt(data, offset + 4, 16);
		LittleEndian.putInt(data, offset + 8, color1);
		LittleEndian.putInt(data, offset + 12, color2);
		LittleEndian.putInt(data, offset + 16, color3);
		LittleEndian.putInt(data, offset + 20, color4);
		return 24;
	}

	@Override
	public int getRecordSize() {
		return 24;
	}

	@Override
	public String getRecordName() {
		return "SplitMenuColor";
	}

	public void setColor1(int c) {
		color1 = c;
	}

	public void setColor2(int c) {
		color2 = c;
	}

	public void setColor3(int c) {
		color3 = c;
	}

	public void setColor4(int c) {
		color4 = c;
	}
}

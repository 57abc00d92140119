/*
 * Holds a picture record's body as an opaque byte array. Reading copies the declared body that
 * follows the 8-byte header; writing puts back a header whose length is the array size, followed
 * by the bytes.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A picture record (types 0xF018 to 0xF117); its body is kept as read.
 */
public class OliveArtBlip extends OliveArtRecord {
	protected byte[] pictureData = new byte[0];

	public OliveArtBlip() {
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		// The declared length is cut to the bytes left in the buffer and floored at zero, so a
		// truncated record yields a shorter picture and the method returns the size actually
		// taken.
		int len = Math.max(0, Math.min(readHeader(data, offset), data.length - offset - 8));
		pictureData = new byte[len];
		System.arraycopy(data, offset + 8, pictureData, 0, len);
		return 8 + len;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		LittleEndian.putInt(data, offset + 4, pictureData.length);
		System.arraycopy(pictureData, 0, data, offset + 8, pictureData.length);
		return 8 + pictureData.length;
	}

	@Override
	public int getRecordSize() {
		return 8 + pictureData.length;
	}

	@Override
	public String getRecordName() {
		return "Blip";
	}

	public byte[] getPictureData() {
		return pictureData;
	}
}

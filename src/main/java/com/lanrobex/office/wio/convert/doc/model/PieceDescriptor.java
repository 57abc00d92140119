package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A piece descriptor (PCD) of the text piece table: where a piece of text lies in the
 * WordDocument stream and whether it is stored as UTF-16 or as 8-bit text (the 0x40000000 bit
 * of fc, with the position doubled).
 */
public class PieceDescriptor {
	private static final int COMPRESSED = 0x40000000;

	private short descriptor;
	private int fc;
	private short prm;

	public PieceDescriptor(OLEStream stream) throws IOException {
		descriptor = stream.getShort();
		fc = stream.getInt();
		prm = stream.getShort();
	}

	public PieceDescriptor(int filePosition, boolean unicode) {
		// For 8-bit text the stored value is twice the byte position with the flag set. Position
		// 100 is stored as 200 | 0x40000000, and getFilePosition undoes this.
		fc = unicode ? filePosition : (filePosition * 2) | COMPRESSED;
	}

	public static int getSizeInBytes() {
		// 2 + 4 + 2 bytes.
		return 8;
	}

	public boolean isUnicode() {
		return (fc & COMPRESSED) == 0;
	}

	public int getFilePosition() {
		return isUnicode() ? fc : (fc & ~COMPRESSED) / 2;
	}

	public void write(OLEOutputStream2 stream) throws IOException {
		stream.putShort(descriptor);
		stream.putInt(fc);
		stream.putShort(prm);
	}
}

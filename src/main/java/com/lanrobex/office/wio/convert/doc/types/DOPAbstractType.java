package com.lanrobex.office.wio.convert.doc.types;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The document properties (DOP) in the table stream. Its size depends on the Word version; the
 * bytes are kept as read and written back, with the version's size. A new DOP has the default
 * tab stop of half an inch (720 twips) and the rest zero.
 */
public abstract class DOPAbstractType {
	/**
	 * Indexed by WordVersion ordinal, so the order of that enum must match these sizes.
	 */
	private static final int[] SIZES = { 500, 544, 594, 616, 674 };
	private static final int DXA_TAB = 10;

	private byte[] data;

	protected DOPAbstractType() {
		// The largest size, so a new DOP can be written as any version.
		data = new byte[SIZES[SIZES.length - 1]];
		// The default tab stop lives at byte offset 10.
		LittleEndian.putShort(data, DXA_TAB, (short) 720);
	}

	protected DOPAbstractType(OLEStream stream, FIBAbstractType.WordVersion version) throws IOException {
		data = new byte[SIZES[version.ordinal()]];
		stream.read(data, 0, data.length);
	}

	/**
	 * Writes the DOP of the given version and returns its size.
	 */
	public int write(OLEOutputStream2 stream, FIBAbstractType.WordVersion version) throws IOException {
		int size = SIZES[version.ordinal()];
		byte[] out = new byte[size];
		// A smaller version drops the tail, and a larger one pads with zeros; read as 500 and
		// written as 674 adds 174 zero bytes.
		System.arraycopy(data, 0, out, 0, Math.min(size, data.length));
		stream.write(out);
		return size;
	}
}

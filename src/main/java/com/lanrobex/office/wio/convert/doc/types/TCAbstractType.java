package com.lanrobex.office.wio.convert.doc.types;

import com.lanrobex.office.compound.util.BitField;
import com.lanrobex.office.compound.util.BitFieldFactory;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.util.ByteArray;

import java.io.IOException;

/**
 * A table cell descriptor (TC80): flags with the width unit, the preferred width and the four
 * 8-byte-era borders of the cell.
 */
public abstract class TCAbstractType {
	/**
	 * Bits 9 to 11 of tcgrf hold the width unit.
	 */
	private static final BitField FTS_WIDTH = BitFieldFactory.getInstance(0x0E00);
	private static final int BORDERS = 4;

	protected short tcgrf;
	protected short wWidth;
	/**
	 * Four 4-byte BRC80s; the whole record is 2 + 2 + 16 = 20 bytes.
	 */
	protected int[] brc = new int[BORDERS];

	protected TCAbstractType() {
	}

	protected TCAbstractType(IOLEDataStream stream) throws IOException {
		tcgrf = stream.getShort();
		wWidth = stream.getShort();
		for (int i = 0; i < BORDERS; i++) {
			brc[i] = stream.getInt();
		}
	}

	public void reset() {
		tcgrf = 0;
		wWidth = 0;
		brc = new int[BORDERS];
	}

	public void setWidth(short width) {
		wWidth = width;
	}

	/**
	 * Sets the unit of the width: 1 auto, 2 fiftieths of a percent, 3 twips.
	 */
	public void setWidthType(short type) {
		tcgrf = FTS_WIDTH.setShortValue(tcgrf, type);
	}

	public void write(ByteArray out) {
		// Same order as the reading constructor.
		out.putShort(tcgrf);
		out.putShort(wWidth);
		for (int b : brc) {
			out.putInt(b);
		}
	}
}

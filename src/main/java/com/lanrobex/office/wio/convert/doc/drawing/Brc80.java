/*
 * Holds a four-byte border record: a line width byte, a border type byte, a color index byte and a
 * flags byte that packs a five-bit space value with shadow and frame bits. The stream constructor
 * reads the four bytes in the same order that write emits them.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class Brc80 {

	/**
	 * 0xFF>>>3 is 0x1F, the low five bits of flags, which sit just below the shadow (0x20) and
	 * frame (0x40) bits.
	 */
	public static final int FLAG_DPTSPACE = 0xFF>>>3;
	public static final int FLAG_SHADOW = 0x20;
	public static final int FLAG_FRAME = 0x40;

	/**
	 * Returned by write: one byte for each of the four fields.
	 */
	public static final int REOCRD_SIZE = 4;

	short dptLineWidth;
	short brcType;
	short ico;
	short flags;

	public short getDptSpace() {
		return (short) (flags & FLAG_DPTSPACE);
	}

	public void setDptSpace(short value) {
		// The old space bits are replaced and only the low five bits of the value are kept, so the
		// shadow and frame bits stay as they are.
		flags = (short) ((flags & ~FLAG_DPTSPACE) | (value & FLAG_DPTSPACE));
	}

	public boolean hasShadow() {
		return getFlag(FLAG_SHADOW);
	}

	public void setShadow(boolean fShadow) {
		setFlag(FLAG_SHADOW, fShadow);
	}

	public boolean hasFrame() {
		return getFlag(FLAG_FRAME);
	}

	public void setFrame(boolean value) {
		setFlag(FLAG_FRAME, value);
	}

	/**
	 * True if any bit of mask is set, so passing FLAG_DPTSPACE asks whether the space is nonzero.
	 */
	public boolean getFlag(int mask) {
		return (mask & flags) != 0;
	}

	public void setFlag(int mask, boolean value) {
		flags = value ? (short) (flags | mask) : (short) (flags & ~mask);
	}

	public short getDptLineWidth() {
		return dptLineWidth;
	}

	public void setDptLineWidth(short dptLineWidth) {
		this.dptLineWidth = dptLineWidth;
	}

	public short getBrcType() {
		return brcType;
	}

	public void setBrcType(short brcType) {
		this.brcType = brcType;
	}

	public short getIco() {
		return ico;
	}

	public void setIco(short ico) {
		this.ico = ico;
	}

	public Brc80() {
	}

	public Brc80(IOLEDataStream stream) throws IOException {
		dptLineWidth = stream.getUByte();
		brcType = stream.getUByte();
		ico = stream.getUByte();
		flags = stream.getUByte();
	}

	public int write(OLEOutputStream2 stream) throws IOException {
		stream.putUByte(dptLineWidth);
		stream.putUByte(brcType);
		stream.putUByte(ico);
		stream.putUByte(flags);
		return REOCRD_SIZE;
	}

}

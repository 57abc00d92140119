/*
 * Holds one 44-byte recolor entry: a 16-bit flag word, a 6-byte target color, a target index byte,
 * a spare byte, and a 34-byte tail holding either a color variant or a brush variant. The first
 * little-endian short of the tail decides which variant object is built, so at most one of the
 * color and brush objects is non-null. writeOut emits the fixed fields in the same order and hands
 * the tail to whichever variant is set.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.WideColorStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents RecolorEntry specifies recolor information.
 */
public class RecolorEntry {
	public static final int fDoRecolor = 0x0001;
	private WideColorStruct m_toColor;
	private RecolorEntryColor m_entryColor;
	private RecolorEntryBrush m_entryBrush;
	private short m_masks;
	private byte m_toIndex;
	private byte m_unused;
	/**
	 * Raw 34-byte tail as read. Only the byte-array constructor fills it, and writeOut does not
	 * use it.
	 */
	private byte[] m_colorOrBrush;

	/**
	 * Initializes the fields with default values.
	 */
	public RecolorEntry(int type) {
		// type must equal one of the two variant constants. Any other value leaves both variant
		// objects null, and writeOut then emits only the 10 fixed bytes.
		m_toColor = new WideColorStruct();
		if (RecolorEntryColor.VT_RecolorEntryColor == type) {
			m_entryColor = new RecolorEntryColor();
			m_entryBrush = null;
		} else if (RecolorEntryBrush.VT_RecolorEntryBrush == type) {
			m_entryColor = null;
			m_entryBrush = new RecolorEntryBrush();
		}
	}

	/**
	 * Initializes with the byte array.
	 */
	public RecolorEntry(byte[] datas) {
		// Reads at fixed offsets from the start of datas, which must hold at least 44 bytes: masks
		// at 0, color at 2 to 7, index at 8, spare at 9, and the tail at 10 to 43.
		int offset = 0;
		m_masks = LittleEndian.getShort(datas, offset);
		offset += Short.SIZE / Byte.SIZE;
		byte[] toColorData = new byte[6];
		System.arraycopy(datas, offset, toColorData, 0, toColorData.length);
		m_toColor = new WideColorStruct(toColorData);
		offset += 6;
		m_toIndex = datas[offset];
		offset += Byte.SIZE / Byte.SIZE;
		m_unused = datas[offset];
		offset += Byte.SIZE / Byte.SIZE;
		m_colorOrBrush = new byte[34];
		System.arraycopy(datas, offset, m_colorOrBrush, 0,
				m_colorOrBrush.length);
		// A variant type of 0 builds a color entry and 1 builds a brush entry. For example, a tail
		// starting with bytes 01 00 reads as 1 and yields a brush; other values leave both objects
		// null.
		short vt = LittleEndian.getShort(m_colorOrBrush, 0);
		if (RecolorEntryColor.VT_RecolorEntryColor == vt) {
			m_entryColor = new RecolorEntryColor(m_colorOrBrush);
			m_entryBrush = null;
		} else if (RecolorEntryBrush.VT_RecolorEntryBrush == vt) {
			m_entryColor = null;
			m_entryBrush = new RecolorEntryBrush(m_colorOrBrush);
		}
	}

	public boolean isDoRecolor() {
		return getFlag(fDoRecolor);
	}

	public boolean getFlag(int mask) {
		// With masks 0x0001, getFlag(fDoRecolor) computes 1 & 1 = 1, so it returns true.
		return (mask & getMasks()) != 0;
	}

	public void setFlag(int mask, boolean value) {
		short v = getMasks();
		if (value) {
			v = (short) (v | mask);
		} else {
			// ANDing with the complement clears only the requested bits, and the short cast keeps
			// the result in 16 bits.
			v = (short) (v & (~mask));
		}
		setMasks(v);
	}

	public short getMasks() {
		return m_masks;
	}

	public void setMasks(short masks) {
		m_masks = masks;
	}

	public WideColorStruct getToColor() {
		return m_toColor;
	}

	public void setToColor(WideColorStruct toColor) {
		m_toColor = toColor;
	}

	public byte getToIndex() {
		return m_toIndex;
	}

	public void setToIndex(byte toIndex) {
		m_toIndex = toIndex;
	}

	public byte getUnused() {
		return m_unused;
	}

	public void setUnused(byte unused) {
		m_unused = unused;
	}

	public byte[] getColorOrBrush() {
		return m_colorOrBrush;
	}

	public void setColorOrBrush(byte[] colorOrBrush) {
		m_colorOrBrush = colorOrBrush;
	}

	public RecolorEntryColor getEntryColor() {
		return m_entryColor;
	}

	public void setEntryColor(RecolorEntryColor entryColor) {
		m_entryColor = entryColor;
	}

	public RecolorEntryBrush getEntryBrush() {
		return m_entryBrush;
	}

	public void setEntryBrush(RecolorEntryBrush entryBrush) {
		m_entryBrush = entryBrush;
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_masks, out);
		m_toColor.writeOut(out);
		out.write(m_toIndex);
		out.write(m_unused);
		// The tail is written only when exactly one variant is set, so any setter use must keep
		// the other one null.
		if (m_entryColor != null && m_entryBrush == null) {
			m_entryColor.writeOut(out);
		} else if (m_entryColor == null && m_entryBrush != null) {
			m_entryBrush.writeOut(out);
		}
	}

}

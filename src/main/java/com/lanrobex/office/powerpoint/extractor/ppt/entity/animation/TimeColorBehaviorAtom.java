/*
 * Holds one color-animation record: a 4-byte flags word followed by three 16-byte color structures
 * (by, from, to), read from and written back to the binary layout in that order. The parsing
 * constructor and writeOut share this field order, so they must change together. The flag
 * accessors test bits in the flags word. The typed color getters read the first little-endian int
 * of a structure to choose RGB, HSL or index-scheme decoding, and return null when the model does
 * not match.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A TimeColorBehaviorAtom record specifies how a color attribute is modified during an animation.
 * 
 */

public class TimeColorBehaviorAtom extends RecordAtom {

	/**
	 * The constant type.
	 */
	public final static int TYPE = 0xF135;
	/**
	 * The constant TIMECOLORBEHAVIORATOM.
	 */
	public final static int TIMECOLORBEHAVIORATOM = 0;

	/**
	 * Size in bytes of each color structure; the body length of 52 set below is 4 flag bytes plus
	 * 3 × 16.
	 */
	public static final int COLOR_STRUCT_SIZE = 16;

	private int m_flags;
	private byte[] m_colorBy;
	private byte[] m_colorFrom;
	private byte[] m_colorTo;

	/**
	 * Builds an atom whose three structures are all zero, so each reads as model 0 and the RGB
	 * getters return objects rather than null.
	 */
	public TimeColorBehaviorAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) 0xF135);
		setLength(52);

		m_colorBy = new byte[COLOR_STRUCT_SIZE];
		for (int i = 0; i != m_colorBy.length; i++) {
			m_colorBy[i] = 0;
		}
		m_colorFrom = new byte[COLOR_STRUCT_SIZE];
		for (int i = 0; i != m_colorFrom.length; i++) {
			m_colorFrom[i] = 0;
		}
		m_colorTo = new byte[COLOR_STRUCT_SIZE];
		for (int i = 0; i != m_colorTo.length; i++) {
			m_colorTo[i] = 0;
		}
	}

	/**
	 * len is not consulted: exactly 52 body bytes are read after the header, and a shorter buffer
	 * makes System.arraycopy throw an IndexOutOfBoundsException.
	 */
	public TimeColorBehaviorAtom(byte[] b, int start, int len) {
		readHeader(b, start);
		// skip the 8-byte record header
		int addr = start + 8;

		this.m_flags = LittleEndian.getInt(b, addr);
		addr += 4;

		m_colorBy = new byte[COLOR_STRUCT_SIZE];
		System.arraycopy(b, addr, m_colorBy, 0, m_colorBy.length);
		addr += COLOR_STRUCT_SIZE;

		m_colorFrom = new byte[COLOR_STRUCT_SIZE];
		System.arraycopy(b, addr, m_colorFrom, 0, m_colorFrom.length);
		addr += COLOR_STRUCT_SIZE;

		m_colorTo = new byte[COLOR_STRUCT_SIZE];
		System.arraycopy(b, addr, m_colorTo, 0, m_colorTo.length);
	}

	/**
	 * @return the flags
	 */
	public int getFlags() {
		return m_flags;
	}

	/**
	 * @param flags
	 *            the flags to set
	 */
	public void setFlags(int flags) {
		this.m_flags = flags;
	}

	// Flags
	public static final int fByPropertyUsed = 0x0001;
	public static final int fFromPropertyUsed = 0x0002;
	public static final int fToPropertyUsed = 0x0004;
	public static final int fColorSpacePropertyUsed = 0x0008;
	public static final int fDirectionPropertyUsed = 0x0010;

	public boolean isByPropertyUsed() {
		return getFlag(fByPropertyUsed);
	}

	public void setByPropertyUsed() {
	}

	public boolean isFromPropertyUsed() {
		return getFlag(fFromPropertyUsed);
	}

	public boolean isToPropertyUsed() {
		return getFlag(fToPropertyUsed);
	}

	public boolean isColorSpacePropertyUsed() {
		return getFlag(fColorSpacePropertyUsed);
	}

	public boolean isDirectionPropertyUsed() {
		return getFlag(fDirectionPropertyUsed);
	}

	public boolean getFlag(int mask) {
		return (mask & getFlags()) != 0;
	}

	/**
	 * Sets or clears one bit and keeps the rest; for example, flags 0x0005 with mask 0x0004 and on
	 * false gives 0x0001.
	 */
	public void setFlag(int mask, boolean on) {
		int m = getFlags();
		setFlags((on) ? m | mask : (~mask) & m);
	}

	/**
	 * @return the colorBy
	 */
	public byte[] getColorBy() {
		return m_colorBy;
	}

	// color model
	public static final int RGBCOLORBY_MODEL = 0x00000000;
	/**
	 * The RGB model for from/to and the RGBColorBy model for by share the value 0, so the from and
	 * to getters can test RGBCOLORBY_MODEL.
	 */
	public static final int RGBCOLOR_MODEL = 0x00000000;
	public static final int HSLCOLORBY_MODEL = 0x00000001;
	public static final int INDEXSCHEMECOLOR_MODEL = 0x00000002;

	/**
	 * @return the rgbColorBy
	 */
	public RGBColorBy getRGBColorBy() {
		// The model is the first 4 bytes of the structure, read little-endian, and the whole
		// 16-byte array is passed to the decoder.
		if (LittleEndian.getInt(m_colorBy, 0) == RGBCOLORBY_MODEL) {
			return new RGBColorBy(m_colorBy);
		} else {
			return null;
		}
	}

	/**
	 * @return the hslColorBy
	 */
	public HSLColorBy getHSLColorBy() {
		if (HSLCOLORBY_MODEL == LittleEndian.getInt(m_colorBy, 0)) {
			return new HSLColorBy(m_colorBy);
		} else {
			return null;
		}
	}

	/**
	 * @return the indexSchemeColorBy
	 */
	public IndexSchemeColor getIndexSchemeColorBy() {
		if (INDEXSCHEMECOLOR_MODEL == LittleEndian.getInt(m_colorBy, 0)) {
			return new IndexSchemeColor(m_colorBy);
		} else {
			return null;
		}
	}

	/**
	 * @return the rgbColorFrom
	 */
	public RGBColor getRGBColorFrom() {
		if (LittleEndian.getInt(m_colorFrom, 0) == RGBCOLORBY_MODEL) {
			return new RGBColor(m_colorFrom);
		} else {
			return null;
		}
	}

	/**
	 * @return the indexSchemeColorFrom
	 */
	public IndexSchemeColor gerIndexSchemeColorFrom() {
		if (INDEXSCHEMECOLOR_MODEL == LittleEndian.getInt(m_colorFrom, 0)) {
			return new IndexSchemeColor(m_colorFrom);
		} else {
			return null;
		}
	}

	/**
	 * @return the rgbColorTo
	 */
	public RGBColor getRGBColorTo() {
		if (LittleEndian.getInt(m_colorTo, 0) == RGBCOLORBY_MODEL) {
			return new RGBColor(m_colorTo);
		} else {
			return null;
		}
	}

	/**
	 * @return the indexSchemeColorTo
	 */
	public IndexSchemeColor getIndexSchemeColorTo() {
		if (INDEXSCHEMECOLOR_MODEL == LittleEndian.getInt(m_colorTo, 0)) {
			return new IndexSchemeColor(m_colorTo);
		} else {
			return null;
		}
	}

	/**
	 * @param colorByStruct
	 *            the colorBy to set
	 */
	public void setColorBy(byte[] colorByStruct) {
		// The array is stored by reference and writeOut writes it as it is, so it should be
		// COLOR_STRUCT_SIZE bytes long to keep the body at 52 bytes.
		this.m_colorBy = colorByStruct;
	}

	/**
	 * @return the colorFrom
	 */
	public byte[] getColorFrom() {
		return m_colorFrom;
	}

	/**
	 * @param colorFrom
	 *            the colorFrom to set
	 */
	public void setColorFrom(byte[] colorFrom) {
		this.m_colorFrom = colorFrom;
	}

	/**
	 * @return the colorTo
	 */
	public byte[] getColorTo() {
		return m_colorTo;
	}

	/**
	 * @param colorTo
	 *            the colorTo to set
	 */
	public void setColorTo(byte[] colorTo) {
		this.m_colorTo = colorTo;
	}

	/**
	 * Field order here must mirror the parsing constructor: flags, by, from, to.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(this.m_flags, out);
		out.write(m_colorBy);
		out.write(m_colorFrom);
		out.write(m_colorTo);
	}

	/**
	 * Same value as TYPE, 0xF135, in decimal.
	 */
	public long getRecordType() {
		return 61749;
	}

}

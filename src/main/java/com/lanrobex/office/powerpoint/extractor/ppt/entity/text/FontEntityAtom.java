package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Font Entity Atom. A atom for storing font information.
 * 
 * 
 */
public class FontEntityAtom extends RecordAtom {
	public static final int TYPE = 4023;
	public static final int FF_DONTCARE = 0;
	public static final int FF_ROMAN = 1;
	public static final int FF_SWISS = 2;
	public static final int FF_MODERN = 3;
	public static final int FF_SCRIPT = 4;
	public static final int FF_DECORATIVE = 5;
	public static final int DEFAULT_PITCH = 0;
	public static final int FIXED_PITCH = 1;
	public static final int VARIABLE_PITCH = 2;

	/**
	 * fEmbedSubsetted applies to the subset byte, while fRasterFontType shares the value 0x01 but
	 * applies to m_fontType.
	 */
	public static final int fEmbedSubsetted = 0x01;
	public static final int fRasterFontType = 0x01;
	public static final int fDeviceFontType = 0x02;
	public static final int fTruetypeFontType = 0x04;
	public static final int fNoFontSubstitution = 0x08;
	public static final int fPitch = 0x03;
	public static final int fFamily = 0xf0;

	private byte[] m_faceName;
	private byte m_charSet;
	private byte m_embedSubsetted;
	private byte m_fontType;
	private byte m_pitchAndFamily;

	private String m_fontNameString;

	/**
	 * Constructs a FontEntityAtom by creating an instance. Its record type (4023).
	 */
	public FontEntityAtom() {
		setOptions((short) 0x0000);
		setType((short) 4023);
		// The body is 64 bytes of face name plus four one-byte fields, so the length is 68.
		setLength(68);

		// 64 bytes hold up to 32 UTF-16LE code units, including the terminating null.
		m_faceName = new byte[64];
	}

	/**
	 * Constructs a FontEntityAtom from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public FontEntityAtom(byte[] source, int start, int length) {
		readHeader(source, start);

		m_faceName = new byte[64];
		// Body offsets are counted from start + 8. The face name is at bytes 0-63, followed by the
		// char set at 64, the subset flag at 65, the font type at 66, and pitch and family at 67.
		System.arraycopy(source, start + 0 + 8, m_faceName, 0, m_faceName.length);
		m_charSet = source[start + 64 + 8];
		m_embedSubsetted = source[start + 65 + 8];
		m_fontType = source[start + 66 + 8];
		m_pitchAndFamily = source[start + 67 + 8];

		// Cached at parse time. Later setFontName calls do not update it.
		m_fontNameString = getFontName();
	}

	public short getFontIndex() {
		return getInstance();
	}

	public void setFontIndex(int fontIdx) {
		setInstance(fontIdx);
	}

	/**
	 * Decodes up to the first aligned two-byte null. It returns null if the 64 bytes contain no
	 * terminator.
	 */
	public String getFontName() {
		String stringValue;
		for (int i = 0; i < 64; i += 2) {
			if (m_faceName[i] == 0 && m_faceName[i + 1] == 0) {
				try {
					stringValue = new String(m_faceName, 0, i, "UTF-16LE");
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e.getMessage(), e);
				}

				return stringValue;
			}
		}

		return null;
	}

	/**
	 * Appends a null terminator when one is missing, then allows at most 32 UTF-16 units. Only the
	 * encoded bytes are overwritten, so any longer earlier name left past the terminator stays in
	 * the array.
	 */
	public void setFontName(String fontName) {
		String tmpFontName = fontName;
		if (!tmpFontName.endsWith("\0")) {
			tmpFontName += "\0";
		}
		if (tmpFontName.length() > 32) {
			throw new RuntimeException("The length of the font name, including null termination, must not exceed 32 " + "characters");
		}

		try {
			byte[] ft = tmpFontName.getBytes("UTF-16LE");
			System.arraycopy(ft, 0, m_faceName, 0, ft.length);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public byte[] getFaceName() {
		return m_faceName;
	}

	public void setFaceName(byte[] f) {
		m_faceName = f;
	}

	public byte getCharSet() {
		return m_charSet;
	}

	public void setCharSet(byte charSet) {
		m_charSet = charSet;
	}

	public boolean isEmbedSubsetted() {
		return (m_embedSubsetted & 0x01) != 0;
	}

	public void setEmbedSubsetted(boolean embedSubsetted) {
		if (embedSubsetted) {
			m_embedSubsetted = (byte) (m_embedSubsetted | fEmbedSubsetted);
		} else {
			m_embedSubsetted = (byte) (m_embedSubsetted & ~fEmbedSubsetted);
		}
	}

	public byte getFontType() {
		return m_fontType;
	}

	public void setFontType(byte fontType) {
		this.m_fontType = fontType;
	}

	public boolean isRasterFontType() {
		return (m_fontType & 0x01) != 0;
	}

	public void setRasterFontType(boolean rasterType) {
		setFontType(fRasterFontType, rasterType);
	}

	public boolean isDeviceFontType() {
		return (m_fontType & 0x02) != 0;
	}

	public void setDeviceFontType(boolean deviceType) {
		setFontType(fDeviceFontType, deviceType);
	}

	public boolean isTruetypeFontType() {
		return (m_fontType & 0x04) != 0;
	}

	public void setTruetypeFontType(boolean truetypeType) {
		setFontType(fTruetypeFontType, truetypeType);
	}

	public boolean isNoFontSubstitution() {
		return (m_fontType & 0x08) != 0;
	}

	public void setNoFontSubstitution(boolean noSubstitution) {
		setFontType(fNoFontSubstitution, noSubstitution);
	}

	/**
	 * Sets or clears the given bits of m_fontType and leaves the others as they were.
	 */
	public void setFontType(int mask, boolean flag) {
		byte fontType = getFontType();
		fontType = flag ? (byte) (fontType | mask) : (byte) (fontType & ~mask);
		setFontType(fontType);
	}

	public short getPitch() {
		// The low 2 bits hold the pitch.
		return (short) (m_pitchAndFamily & 0x03);
	}

	public void setPitch(short pitch) {
		if (pitch >= 0 && pitch <= 3) {
			// Clears the previous pitch bits before ORing in the new value.
			m_pitchAndFamily = (byte) ((m_pitchAndFamily & ~fPitch) | pitch);
		}
	}

	public short getFamily() {
		// The family is the high nibble: 0x20 comes back as 2.
		return (short) ((m_pitchAndFamily & 0xf0) >> 4);
	}

	public void setFamily(short family) {
		if (family >= 0 && family <= 15) {
			// Shifts family into the high nibble. For example, family 2 gives 0x20. The previous
			// family bits are cleared first.
			m_pitchAndFamily = (byte) ((m_pitchAndFamily & ~fFamily) | (family << 4));
		}
	}

	public byte getPitchAndFamily() {
		return m_pitchAndFamily;
	}

	public void setPitchAndFamily(byte p) {
		m_pitchAndFamily = p;
	}

	public String getFontNameString() {
		return m_fontNameString;
	}

	/**
	 * Write out the bytes of this record.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// The write order must match the parse offsets: 64 name bytes, then the four one-byte
		// fields, 68 bytes in total.
		out.write(m_faceName);
		out.write(m_charSet);
		out.write(m_embedSubsetted);
		out.write(m_fontType);
		out.write(m_pitchAndFamily);
	}

	/**
	 * Returns the record type of the FontEntityAtom. Its record type (4023).
	 * 
	 * @return The record type of the FontEntityAtom.
	 */
	public long getRecordType() {
		return 4023;
	}
}

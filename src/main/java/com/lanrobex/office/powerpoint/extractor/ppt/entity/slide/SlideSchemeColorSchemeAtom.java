package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * [MS-PPT].pdf : recType: RT_SlideSchemeColorSchemeAtom; recontains: None.
 * 
 */
public class SlideSchemeColorSchemeAtom extends RecordAtom {
	/**
	 * Record type written into the header and returned by getRecordType; parsing dispatch relies
	 * on this value matching the stored recType.
	 */
	public static final int TYPE = 2032;

	/**
	 * Instance values accepted by the int constructor; any other value leaves the header and all
	 * eight colors unset.
	 */
	public static final int SLIDESCHEMECOLORSCHEMEATOM = 1;
	public static final int SCHEMELISTELEMENTCOLORSCHEMEATOM = 6;

	private int m_backgroundColorRGB;
	private int m_textAndLinesColorRGB;
	private int m_shadowsColorRGB;
	private int m_titleTextColorRGB;
	private int m_fillsColorRGB;
	private int m_accentColorRGB;
	private int m_accentAndHyperlinkColorRGB;
	private int m_accentAndFollowingHyperlinkColorRGB;

	/**
	 * Only the slide-scheme instance gets a default palette; a scheme-list element starts with all
	 * eight colors at zero.
	 */
	public SlideSchemeColorSchemeAtom(int instance) {
		if (SLIDESCHEMECOLORSCHEMEATOM == instance
				|| SCHEMELISTELEMENTCOLORSCHEMEATOM == instance) {
			setOptions((short) 0);
			setInstance(instance);
			setType((short) TYPE);
			// Eight 4-byte colors give the fixed 32-byte body length.
			setLength(32);

			if (SLIDESCHEMECOLORSCHEMEATOM == instance) {
				m_backgroundColorRGB = 0xffffff;
				m_textAndLinesColorRGB = 0x000000;
				m_shadowsColorRGB = 0x808080;
				m_titleTextColorRGB = 0x000000;
				m_fillsColorRGB = 0xe3e0bb;
				m_accentColorRGB = 0x993333;
				m_accentAndHyperlinkColorRGB = 0x999900;
				m_accentAndFollowingHyperlinkColorRGB = 0x00CC99;
			}
		}
	}

	/**
	 * Assumes at least 40 bytes from start (8-byte header plus 32-byte body); fewer throws from
	 * arraycopy. The len argument is not consulted.
	 */
	public SlideSchemeColorSchemeAtom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Get the contents
		byte rawContents[] = new byte[32];
		System.arraycopy(source, start + 8, rawContents, 0, rawContents.length);

		// Colors are stored in field order at 4-byte steps, so color n sits at offset 4 * n;
		// getColor and writeOut rely on the same order.
		m_backgroundColorRGB = LittleEndian.getInt(rawContents, 0);
		m_textAndLinesColorRGB = LittleEndian.getInt(rawContents, 4);
		m_shadowsColorRGB = LittleEndian.getInt(rawContents, 8);
		m_titleTextColorRGB = LittleEndian.getInt(rawContents, 12);
		m_fillsColorRGB = LittleEndian.getInt(rawContents, 16);
		m_accentColorRGB = LittleEndian.getInt(rawContents, 20);
		m_accentAndHyperlinkColorRGB = LittleEndian.getInt(rawContents, 24);
		m_accentAndFollowingHyperlinkColorRGB = LittleEndian.getInt(
				rawContents, 28);
	}

	/**
	 * A (1 byte): An unsigned integer that specifies an intensity value for the
	 * alpha color channel; the value of 0x00 specifies minimum intensity, and
	 * the value of 0xFF specifies maximum intensity.
	 * 
	 * R (1 byte): An unsigned integer that specifies an intensity value for the
	 * red color channel; the value of 0x00 specifies minimum intensity, and the
	 * value of 0xFF specifies maximum intensity.
	 * 
	 * G (1 byte): An unsigned integer that specifies an intensity value for the
	 * green color channel; the value of 0x00 specifies minimum intensity, and
	 * the value of 0xFF specifies maximum intensity.
	 * 
	 * B (1 byte): An unsigned integer that specifies an intensity value for the
	 * blue color channel; the value of 0x00 specifies minimum intensity, and
	 * the value of 0xFF specifies maximum intensity.
	 */
	public int getBackgroundColorRGB() {
		return m_backgroundColorRGB;
	}

	public void setBackgroundColorRGB(int backgroundColorRGB) {
		m_backgroundColorRGB = backgroundColorRGB;
	}

	public int getTextAndLinesColorRGB() {
		return m_textAndLinesColorRGB;
	}

	public void setTextAndLinesColorRGB(int textAndLinesColorRGB) {
		m_textAndLinesColorRGB = textAndLinesColorRGB;
	}

	public int getShadowsColorRGB() {
		return m_shadowsColorRGB;
	}

	public void setShadowsColorRGB(int shadowsColorRGB) {
		m_shadowsColorRGB = shadowsColorRGB;
	}

	public int getTitleTextColorRGB() {
		return m_titleTextColorRGB;
	}

	public void setTitleTextColorRGB(int titleTextColorRGB) {
		m_titleTextColorRGB = titleTextColorRGB;
	}

	public int getFillsColorRGB() {
		return m_fillsColorRGB;
	}

	public void setFillsColorRGB(int fillsColorRGB) {
		m_fillsColorRGB = fillsColorRGB;
	}

	public int getAccentColorRGB() {
		return m_accentColorRGB;
	}

	public void setAccentColorRGB(int accentColorRGB) {
		m_accentColorRGB = accentColorRGB;
	}

	public int getAccentAndHyperlinkColorRGB() {
		return m_accentAndHyperlinkColorRGB;
	}

	public void setAccentAndHyperlinkColorRGB(int accentAndHyperlinkColorRGB) {
		m_accentAndHyperlinkColorRGB = accentAndHyperlinkColorRGB;
	}

	public int getAccentAndFollowingHyperlinkColorRGB() {
		return m_accentAndFollowingHyperlinkColorRGB;
	}

	public void setAccentAndFollowingHyperlinkColorRGB(
			int accentAndFollowingHyperlinkColorRGB) {
		m_accentAndFollowingHyperlinkColorRGB = accentAndFollowingHyperlinkColorRGB;
	}

	/**
	 * Index follows the on-disk order, 0 is background through 7 is the following-hyperlink color;
	 * an index outside 0..7 throws ArrayIndexOutOfBoundsException.
	 */
	public int getColor(int index) {
		int[] colors = { m_backgroundColorRGB, m_textAndLinesColorRGB,
				m_shadowsColorRGB, m_titleTextColorRGB, m_fillsColorRGB,
				m_accentColorRGB, m_accentAndHyperlinkColorRGB,
				m_accentAndFollowingHyperlinkColorRGB };
		return colors[index];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom#writeOut(java.io.OutputStream)
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The body must be written in the same order it was read so a parsed record round-trips to
		// identical bytes.
		writeOutHeader(out);

		writeLittleEndian(m_backgroundColorRGB, out);
		writeLittleEndian(m_textAndLinesColorRGB, out);
		writeLittleEndian(m_shadowsColorRGB, out);
		writeLittleEndian(m_titleTextColorRGB, out);
		writeLittleEndian(m_fillsColorRGB, out);
		writeLittleEndian(m_accentColorRGB, out);
		writeLittleEndian(m_accentAndHyperlinkColorRGB, out);
		writeLittleEndian(m_accentAndFollowingHyperlinkColorRGB, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

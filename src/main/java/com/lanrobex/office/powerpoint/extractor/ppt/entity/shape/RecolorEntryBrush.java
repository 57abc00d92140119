package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.WideColorStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents RecolorEntryBrush specifies recolor brush information.
 */
public class RecolorEntryBrush {
	public static final int VT_RecolorEntryBrush = 0x0001;

	/**
	 * Represents the variant type is the recolor entry brush.
	 */
	private short m_variantType;

	/**
	 * Represents the linear brush style.
	 */
	private short m_lbStyle;

	/**
	 * Represents the linear brush color.
	 */
	private WideColorStruct m_lbColor;

	/**
	 * Represents the linear brush hatch pattern.
	 */
	private short m_lbHatch;

	/**
	 * Represents the linear brush foreground color.
	 */
	private WideColorStruct m_fgColor;

	/**
	 * Represents the linear brush background color.
	 */
	private WideColorStruct m_bgColor;

	/**
	 * Represents the bitmap type that can be located from the fgColor.
	 */
	private short m_bitmapType;

	/**
	 * Represents the bitmap pattern that make up a bitmap.
	 */
	private byte[] m_pattern;

	/**
	 * Initializes the fields with default values.
	 */
	public RecolorEntryBrush() {
		m_variantType = VT_RecolorEntryBrush;
		m_lbColor = new WideColorStruct();
		m_fgColor = new WideColorStruct();
		m_bgColor = new WideColorStruct();
		// The eight pattern bytes keep the written size at 34 bytes even when no pattern was ever
		// set.
		m_pattern = new byte[8];
		for (int i = 0; i != m_pattern.length; i++) {
			m_pattern[i] = 0;
		}
	}

	/**
	 * Initializes with the byte array.
	 */
	public RecolorEntryBrush(byte[] datas) {
		// Layout: variant 2, style 2, color 6, hatch 2, foreground 6, background 6, bitmap type 2,
		// pattern 8, which is 34 bytes, filling the whole union in RecolorEntry.
		int offset = 0;
		m_variantType = LittleEndian.getShort(datas, offset);
		offset += Short.SIZE / Byte.SIZE;
		m_lbStyle = LittleEndian.getShort(datas, offset);
		offset += Short.SIZE / Byte.SIZE;
		byte[] lbColorData = new byte[6];
		System.arraycopy(datas, offset, lbColorData, 0, lbColorData.length);
		m_lbColor = new WideColorStruct(lbColorData);
		offset += 6;
		m_lbHatch = LittleEndian.getShort(datas, offset);
		offset += Short.SIZE / Byte.SIZE;
		byte[] fgColorData = new byte[6];
		System.arraycopy(datas, offset, fgColorData, 0, fgColorData.length);
		m_fgColor = new WideColorStruct(fgColorData);
		offset += 6;
		byte[] bgColorData = new byte[6];
		System.arraycopy(datas, offset, bgColorData, 0, bgColorData.length);
		m_bgColor = new WideColorStruct(bgColorData);
		offset += 6;
		m_bitmapType = LittleEndian.getShort(datas, offset);
		offset += Short.SIZE / Byte.SIZE;
		m_pattern = new byte[8];
		System.arraycopy(datas, offset, m_pattern, 0, m_pattern.length);
	}

	public short getVariantType() {
		return m_variantType;
	}

	public void setVariantType(short variantType) {
		m_variantType = variantType;
	}

	public short getLbStyle() {
		return m_lbStyle;
	}

	public void setLbStyle(short lbStyle) {
		m_lbStyle = lbStyle;
	}

	public WideColorStruct getLbColor() {
		return m_lbColor;
	}

	public void setLbColor(WideColorStruct lbColor) {
		m_lbColor = lbColor;
	}

	public short getLbHatch() {
		return m_lbHatch;
	}

	public void setLbHatch(short lbHatch) {
		m_lbHatch = lbHatch;
	}

	public WideColorStruct getFgColor() {
		return m_fgColor;
	}

	public void setFgColor(WideColorStruct fgColor) {
		m_fgColor = fgColor;
	}

	public WideColorStruct getBgColor() {
		return m_bgColor;
	}

	public void setBgColor(WideColorStruct bgColor) {
		m_bgColor = bgColor;
	}

	public short getBitmapType() {
		return m_bitmapType;
	}

	public void setBitmapType(short bitmapType) {
		m_bitmapType = bitmapType;
	}

	public byte[] getPattern() {
		return m_pattern;
	}

	public void setPattern(byte[] pattern) {
		m_pattern = pattern;
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_variantType, out);
		LittleEndian.putShort(m_lbStyle, out);
		m_lbColor.writeOut(out);
		LittleEndian.putShort(m_lbHatch, out);
		m_fgColor.writeOut(out);
		m_bgColor.writeOut(out);
		LittleEndian.putShort(m_bitmapType, out);
		out.write(m_pattern);
	}

}

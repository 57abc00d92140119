package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.WideColorStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents RecolorEntryColor specifies recolor color information.
 */
public class RecolorEntryColor {
	public static final int VT_RecolorEntryColor = 0x0000;

	/**
	 * Represents the variant type is the Recolor Entry Color.
	 */
	private short m_variantType;

	/**
	 * Represents the original color that will be recolored.
	 */
	private WideColorStruct m_fromColor;

	/**
	 * Represents 26 unused bytes.
	 */
	private byte[] m_unused;

	/**
	 * Initializes the fields with default values.
	 */
	public RecolorEntryColor() {
		m_variantType = VT_RecolorEntryColor;
		m_fromColor = new WideColorStruct();
		m_unused = new byte[26];
		for (int i = 0; i != m_unused.length; i++) {
			m_unused[i] = 0;
		}
	}

	/**
	 * Initializes with the byte array.
	 */
	public RecolorEntryColor(byte[] datas) {
		// Layout: variant 2, from-color 6, then 26 padding bytes, for 2+6+26 = 34 bytes, the same
		// size as the brush variant so either fits the union.
		int offset = 0;
		m_variantType = LittleEndian.getShort(datas, offset);
		offset += Short.SIZE / Byte.SIZE;
		byte[] fromColorData = new byte[6];
		System.arraycopy(datas, offset, fromColorData, 0, fromColorData.length);
		m_fromColor = new WideColorStruct(fromColorData);
		offset += 6;
		m_unused = new byte[26];
		System.arraycopy(datas, offset, m_unused, 0, m_unused.length);
	}

	public short getVariantType() {
		return m_variantType;
	}

	public void setVariantType(short variantType) {
		m_variantType = variantType;
	}

	public WideColorStruct getFromColor() {
		return m_fromColor;
	}

	public void setFromColor(WideColorStruct fromColor) {
		m_fromColor = fromColor;
	}

	public byte[] getUnused() {
		return m_unused;
	}

	public void setUnused(byte[] unused) {
		m_unused = unused;
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_variantType, out);
		m_fromColor.writeOut(out);
		out.write(m_unused);
	}

}

/*
 * Parses a tag made of a name string followed by a data blob, read back to back from a byte array.
 * Each part's fillFields returns the number of bytes it consumed, and that count moves the offset
 * on to the next part.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;

/**
 * 特殊标签，描述了特殊内容。
 * @see BinaryTagDataBlob
 */
public class UnknownBinaryTag {
	private CString m_tagNameAtom;

	private BinaryTagDataBlob m_tagData;

	/**
	 * 初始化
	 * @param baseOffset 偏移量
	 */
	public UnknownBinaryTag(byte[] datas, int baseOffset, int availableSpace) {
		int offset = 0;
		
		m_tagNameAtom = new CString();
		offset += m_tagNameAtom.fillFields(datas, baseOffset + offset);
		m_tagData = new BinaryTagDataBlob();
		offset += m_tagData.fillFields(datas, baseOffset + offset);
	}

	public UnknownBinaryTag() {
	}

	/**
	 * Returns the bytes used by the name and the blob together, so a caller can step past this
	 * tag. The blob is read starting right after the name's bytes.
	 */
	public int fillFields(byte[] datas, int baseOffset) {
		int offset = 0;
		m_tagNameAtom = new CString();
		offset += m_tagNameAtom.fillFields(datas, baseOffset + offset);
		m_tagData = new BinaryTagDataBlob();
		offset += m_tagData.fillFields(datas, baseOffset + offset);		
		return offset;
	}
	
	public CString getTagNameAtom() {
		return m_tagNameAtom;
	}

	public void setTagNameAtom(CString tagNameAtom) {
		m_tagNameAtom = tagNameAtom;
	}

	public BinaryTagDataBlob getTagData() {
		return m_tagData;
	}

	public void setTagData(BinaryTagDataBlob tagData) {
		m_tagData = tagData;
	}

}

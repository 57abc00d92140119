package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.FontEmbedDataBlob;

/**
 * It is a helper class that stores information about the embedded font.
 * 
 * 
 */
public class FontCollectionEntry {
	private FontEntityAtom m_fontEntityAtom;
	/**
	 * Holds the records that followed the entity atom in the container, in file order. It may be
	 * empty but is never null when built by the containers.
	 */
	private Record[] m_fontEmbedDatas;

	/**
	 * Constructs a FontCollectionEntry by creating a new instance with FontEntityAtom and Record[] of children of FontCollectionEntry.
	 * 
	 * @param fontEntityAtom
	 *            to set.
	 * @param embedDatas
	 *            of children records to set.
	 */
	public FontCollectionEntry(FontEntityAtom fontEntityAtom, Record[] embedDatas) {
		m_fontEntityAtom = fontEntityAtom;
		m_fontEmbedDatas = embedDatas;
	}

	/**
	 * @return the FontEntityAtom.
	 */
	public FontEntityAtom getFontEntityAtom() {
		return m_fontEntityAtom;
	}

	/**
	 * @param fontEntityAtom
	 *            to set.
	 */
	public void setFontEntityAtom(FontEntityAtom fontEntityAtom) {
		m_fontEntityAtom = fontEntityAtom;
	}

	/**
	 * @return the Record[] of children of FontCollectionEntry.
	 */
	public Record[] getFontEmbedDatas() {
		return m_fontEmbedDatas;
	}

	/**
	 * @param embedDatas
	 *            to set.
	 */
	public void setFontEmbedDatas(Record[] embedDatas) {
		m_fontEmbedDatas = embedDatas;
	}

	/**
	 * @return the FontEmbedDataBlob of plain font. Maybe null.
	 */
	public FontEmbedDataBlob getPlainFontEmbedData() {
		// The record instance picks the style: 0 plain, 1 bold, 2 italic, 3 bold italic. The first
		// matching blob is returned, and null if none matches.
		for (int i = 0; i < m_fontEmbedDatas.length; i++) {
			if (m_fontEmbedDatas[i] instanceof FontEmbedDataBlob && m_fontEmbedDatas[i].getInstance() == 0) {
				return (FontEmbedDataBlob) m_fontEmbedDatas[i];
			}
		}

		return null;
	}

	/**
	 * @return the FontEmbedDataBlob of bold font. Maybe null.
	 */
	public FontEmbedDataBlob getBoldFontEmbedData() {
		for (int i = 0; i < m_fontEmbedDatas.length; i++) {
			if (m_fontEmbedDatas[i] instanceof FontEmbedDataBlob && 1 == m_fontEmbedDatas[i].getInstance()) {
				return (FontEmbedDataBlob) m_fontEmbedDatas[i];
			}
		}

		return null;
	}

	/**
	 * @return the FontEmbedDataBlob of italic font. Maybe null.
	 */
	public FontEmbedDataBlob getItalicFontEmbedData() {
		for (int i = 0; i < m_fontEmbedDatas.length; i++) {
			if (m_fontEmbedDatas[i] instanceof FontEmbedDataBlob && 2 == m_fontEmbedDatas[i].getInstance()) {
				return (FontEmbedDataBlob) m_fontEmbedDatas[i];
			}
		}

		return null;
	}

	/**
	 * @return the FontEmbedDataBlob of bold and italic font. Maybe null.
	 */
	public FontEmbedDataBlob getBoldAndItalicFontEmbedData() {
		for (int i = 0; i < m_fontEmbedDatas.length; i++) {
			if (m_fontEmbedDatas[i] instanceof FontEmbedDataBlob && 3 == m_fontEmbedDatas[i].getInstance()) {
				return (FontEmbedDataBlob) m_fontEmbedDatas[i];
			}
		}

		return null;
	}
}

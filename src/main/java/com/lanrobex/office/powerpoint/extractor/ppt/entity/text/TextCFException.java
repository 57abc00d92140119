/*
 * Holds one set of character-formatting properties in a little-endian layout: a 32-bit mask, then
 * only those optional fields whose mask bits are set. The byte constructor and fillFields both
 * decode that layout in one fixed order (style word, four font refs, size, colour, position).
 * writeOut emits the fields in the same order, so the three must stay in step, and fillFields also
 * returns how many bytes it consumed. Value setters also raise the matching mask bit so the value
 * gets serialized. The is* style getters read bits from the separate font-style word, while the
 * has*Prop getters read the mask.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.ColorIndexStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextCFException {
	/**
	 * A set bit in m_masks means that property is present in the serialized form. The methods
	 * below use decimal equivalents of these constants: 131072 is fSize (0x20000), 262144 is
	 * fColor (0x40000) and 524288 is fPosition (0x80000).
	 */
	public static final int fBold = 0x00000001;
	public static final int fItalic = 0x00000002;
	public static final int fUnderline = 0x00000004;
	public static final int fUnused1 = 0x00000008;
	public static final int fShadow = 0x00000010;
	public static final int fFehint = 0x00000020;
	public static final int fUnused2 = 0x00000040;
	public static final int fKumi = 0x00000080;
	public static final int fUnused3 = 0x00000100;
	public static final int fEmboss = 0x00000200;
	/**
	 * ffHasStyle and fPP9rt are the same four bits, 10 to 13 (0x3C00); hasFontStyle tests whether
	 * any of them is set.
	 */
	public static final int ffHasStyle = 0x00003C00;
	public static final int fPP9rt = 0x00003C00;
	public static final int fTypeface = 0x00010000;
	public static final int fSize = 0x00020000;
	public static final int fColor = 0x00040000;
	public static final int fPosition = 0x00080000;
	public static final int fPP10ext = 0x00100000;
	public static final int fOldEATypeface = 0x00200000;
	public static final int fAnsiTypeface = 0x00400000;
	public static final int fSymbolTypeface = 0x00800000;
	public static final int fNewEATypeface = 0x01000000;
	public static final int fCsTypeface = 0x02000000;
	public static final int fPP11ext = 0x04000000;
	/**
	 * Presence mask that decides which of the fields below are read and written.
	 */
	private int m_masks;
	/**
	 * One style word shared by all the style flags; its bits use the same values as the low mask
	 * bits (1 bold, 2 italic, 4 underline and so on).
	 */
	private short m_fontStyle;
	private short m_fontRef;
	private short m_oldEAFontRef;
	private short m_ansiFontRef;
	private short m_symbolFontRef;
	private short m_fontSize;
	/**
	 * Stays null until a colour is parsed or set.
	 */
	private ColorIndexStruct m_color;
	private short m_position;

	public TextCFException() {
	}

	public boolean hasBoldProp() {
		return getFlag(1);
	}

	public boolean hasItalicProp() {
		return getFlag(2);
	}

	public boolean hasUnderlineProp() {
		return getFlag(4);
	}

	public boolean hasShadowProp() {
		return getFlag(16);
	}

	public boolean hasFehintProp() {
		return getFlag(32);
	}

	public boolean hasKumiProp() {
		return getFlag(128);
	}

	public boolean hasEmbossProp() {
		return getFlag(512);
	}

	public boolean hasFontSizeProp() {
		return getFlag(131072);
	}

	public void setFontSizeProp(boolean bflag) {
		setFlag(131072, bflag);
	}

	public boolean hasBaselineProp() {
		return getFlag(524288);
	}

	public void setBaselineProp(boolean bflag) {
		setFlag(524288, bflag);
	}

	public boolean hasFontColorProp() {
		return getFlag(262144);
	}

	public void setFontColorProp(boolean bflag) {
		setFlag(262144, bflag);
	}

	public boolean hasTypefaceProp() {
		return getFlag(65536);
	}

	public void setTypefaceProp(boolean bflag) {
		setFlag(65536, bflag);
	}

	public boolean hasOldEATypefaceProp() {
		return getFlag(2097152);
	}

	public void setOldEATypefaceProp(boolean bflag) {
		setFlag(2097152, bflag);
	}

	public boolean hasAnsiTypefaceProp() {
		return getFlag(4194304);
	}

	public void setAnsiTypefaceProp(boolean bflag) {
		setFlag(4194304, bflag);
	}

	public boolean hasSymbolTypefaceProp() {
		return getFlag(8388608);
	}

	public void setSymbolTypefaceProp(boolean bflag) {
		setFlag(8388608, bflag);
	}

	/**
	 * Decodes from offset, advancing offset past each present field. Example: mask 0x00020001
	 * (bold, size) reads the style short at offset+4 and the size short at offset+6.
	 */
	public TextCFException(byte[] data, int offset, int length) {
		m_masks = LittleEndian.getInt(data, offset);
		offset += 4;
		boolean hasBold = getFlag(1);
		boolean hasItalic = getFlag(2);
		boolean hasUnderline = getFlag(4);
		boolean hasShadow = getFlag(16);
		boolean hasFehint = getFlag(32);
		boolean hasKumi = getFlag(128);
		boolean hasEmboss = getFlag(512);
		// Any of bits 10 to 13 also means a style word follows, even when none of the seven style
		// flags is set.
		boolean hasFontStyle = ((m_masks & ffHasStyle) >> 10 != 0);
		// A single style word serves all seven flags, so it is read once if any of them is
		// present.
		if (hasBold || hasItalic || hasUnderline || hasShadow || hasFehint
				|| hasKumi || hasEmboss || hasFontStyle) {
			m_fontStyle = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(65536)) {
			m_fontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(2097152)) {
			m_oldEAFontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(4194304)) {
			m_ansiFontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(8388608)) {
			m_symbolFontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		// Size is read after the typeface refs although its bit (0x20000) is lower than theirs;
		// the order of these blocks, not bit order, defines the layout.
		if (getFlag(131072)) {
			m_fontSize = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		// The colour takes four bytes, copied into a new array for ColorIndexStruct.
		if (getFlag(262144)) {
			byte colorData[] = new byte[4];
			System.arraycopy(data, offset, colorData, 0, 4);
			offset += 4;
			m_color = new ColorIndexStruct(colorData);
		}
		// Position is the last field, so offset needs no further advance.
		if (getFlag(524288))
			m_position = LittleEndian.getShort(data, offset);
	}

	/**
	 * Same decoding as the byte constructor, but it returns the bytes consumed, starting at 4 for
	 * the mask. Example: a mask with fItalic, fColor and fPosition gives 4 + 2 + 4 + 2 = 12, which
	 * TextCFRun adds to its own length.
	 */
	public int fillFields(byte[] data, int offset) {
		int len = 4;
		m_masks = LittleEndian.getInt(data, offset);
		offset += 4;
		boolean hasBold = getFlag(1);
		boolean hasItalic = getFlag(2);
		boolean hasUnderline = getFlag(4);
		boolean hasShadow = getFlag(16);
		boolean hasFehint = getFlag(32);
		boolean hasKumi = getFlag(128);
		boolean hasEmboss = getFlag(512);
		boolean hasFontStyle = ((m_masks & ffHasStyle) >> 10 != 0);
		if (hasBold || hasItalic || hasUnderline || hasShadow || hasFehint
				|| hasKumi || hasEmboss || hasFontStyle) {
			len += 2;
			m_fontStyle = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(65536)) {
			len += 2;
			m_fontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(2097152)) {
			len += 2;
			m_oldEAFontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(4194304)) {
			len += 2;
			m_ansiFontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(8388608)) {
			len += 2;
			m_symbolFontRef = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(131072)) {
			len += 2;
			m_fontSize = LittleEndian.getShort(data, offset);
			offset += 2;
		}
		if (getFlag(262144)) {
			byte colorData[] = new byte[4];
			System.arraycopy(data, offset, colorData, 0, 4);
			offset += 4;
			len += 4;
			m_color = new ColorIndexStruct(colorData);
		}
		if (getFlag(524288)) {
			len += 2;
			m_position = LittleEndian.getShort(data, offset);
		}
		return len;
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		m_masks = masks;
	}

	public boolean getFlag(int flag) {
		return (flag & getMasks()) != 0;
	}

	/**
	 * Sets or clears every bit in flag, so a multi-bit value such as ffHasStyle changes all four
	 * bits together.
	 */
	public void setFlag(int flag, boolean set) {
		int masks = getMasks();
		setMasks(set ? masks | flag : masks & ~flag);
	}

	public short getFontStyle() {
		return m_fontStyle;
	}

	/**
	 * Storing a style word raises all of bits 10 to 13, so hasFontStyle reports true and the word
	 * is written even when no single style flag is set.
	 */
	public void setFontStyle(short fontStyle) {
		m_fontStyle = fontStyle;
		setFlag(ffHasStyle, true);
	}

	public boolean getFontStyle(int flag) {
		return (flag & m_fontStyle) != 0;
	}

	/**
	 * Read-modify-write of the style word through setFontStyle, so it also raises bits 10 to 13 in
	 * the mask.
	 */
	public void setFontStyle(int flag, boolean set) {
		int masks = getFontStyle();
		setFontStyle((short) (set ? masks | flag : masks & ~flag));
	}

	public boolean isBold() {
		return getFontStyle(1);
	}

	/**
	 * Keeps the mask bit (property present) and the style-word bit (its value) in step; passing
	 * false clears both.
	 */
	public void setBoldFlag(boolean set) {
		setFlag(1, set);
		setFontStyle(1, set);
	}

	public boolean isItalic() {
		return getFontStyle(2);
	}

	public void setItalicFlag(boolean set) {
		setFlag(2, set);
		setFontStyle(2, set);
	}

	public boolean isUnderline() {
		return getFontStyle(4);
	}

	public void setUnderlineFlag(boolean set) {
		setFlag(4, set);
		setFontStyle(4, set);
	}

	public boolean isShadow() {
		return getFontStyle(16);
	}

	public void setShadowFlag(boolean set) {
		setFlag(16, set);
		setFontStyle(16, set);
	}

	public boolean isFehint() {
		return getFontStyle(32);
	}

	public void setFehintFlag(boolean set) {
		setFlag(32, set);
		setFontStyle(32, set);
	}

	public boolean isKumi() {
		return getFontStyle(128);
	}

	public void setKumiFlag(boolean set) {
		setFlag(128, set);
		setFontStyle(128, set);
	}

	public boolean isEmboss() {
		return getFontStyle(512);
	}

	public void setEmbossFlag(boolean set) {
		setFlag(512, set);
		setFontStyle(512, set);
	}

	public boolean hasFontStyle() {
		return (m_masks & ffHasStyle) >> 10 != 0;
	}

	/**
	 * Accepts 0 to 15 and ORs it into bits 10 to 13, e.g. 3 adds 0xC00; out-of-range values are
	 * ignored and bits already set are never cleared.
	 */
	public void setFontStyleFlag(int flag) {
		if (flag < 0 || flag > 15)
			return;
		else {
			m_masks |= flag << 10;
			return;
		}
	}

	/**
	 * Extracts bits 10 to 13 of the style word, not of the mask; e.g. style word 0x0C01 gives 3.
	 */
	public short getPP9rt() {
		return (short) ((m_fontStyle & ffHasStyle) >> 10);
	}

	/**
	 * ORs into bit 10 and up of the style word; earlier bits stay set and the mask is not touched.
	 */
	public void setPP9rt(short pp9rt) {
		m_fontStyle |= pp9rt << 10;
	}

	public short getFontRef() {
		return m_fontRef;
	}

	public void setFontRef(short fontRef) {
		m_fontRef = fontRef;
		setTypefaceProp(true);
	}

	public short getOldEAFontRef() {
		return m_oldEAFontRef;
	}

	public void setOldEAFontRef(short fontRef) {
		m_oldEAFontRef = fontRef;
		setOldEATypefaceProp(true);
	}

	public short getAnsiFontRef() {
		return m_ansiFontRef;
	}

	public void setAnsiFontRef(short fontRef) {
		m_ansiFontRef = fontRef;
		setAnsiTypefaceProp(true);
	}

	public short getSymbolFontRef() {
		return m_symbolFontRef;
	}

	public void setSymbolFontRef(short fontRef) {
		m_symbolFontRef = fontRef;
		setSymbolTypefaceProp(true);
	}

	public short getFontSize() {
		return m_fontSize;
	}

	/**
	 * The size bit is raised only for a positive size, so zero or a negative size is written only
	 * if the bit was already set.
	 */
	public void setFontSize(short fontSize) {
		m_fontSize = fontSize;
		if (fontSize > 0)
			setFontSizeProp(true);
	}

	public ColorIndexStruct getColor() {
		return m_color;
	}

	public void setColor(ColorIndexStruct color) {
		m_color = color;
		setFontColorProp(true);
	}

	public short getPosition() {
		return m_position;
	}

	public void setPosition(short position) {
		m_position = position;
		setBaselineProp(true);
	}

	/**
	 * Writes the mask, then each present field in the same order the byte constructor and
	 * fillFields read them.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putInt(m_masks, out);
		boolean hasBold = getFlag(1);
		boolean hasItalic = getFlag(2);
		boolean hasUnderline = getFlag(4);
		boolean hasShadow = getFlag(16);
		boolean hasFehint = getFlag(32);
		boolean hasKumi = getFlag(128);
		boolean hasEmboss = getFlag(512);
		boolean hasFontStyle = ((m_masks & ffHasStyle) >> 10 != 0);
		if (hasBold || hasItalic || hasUnderline || hasShadow || hasFehint
				|| hasKumi || hasEmboss || hasFontStyle)
			LittleEndian.putShort(m_fontStyle, out);
		if (getFlag(65536))
			LittleEndian.putShort(m_fontRef, out);
		if (getFlag(2097152))
			LittleEndian.putShort(m_oldEAFontRef, out);
		if (getFlag(4194304))
			LittleEndian.putShort(m_ansiFontRef, out);
		if (getFlag(8388608))
			LittleEndian.putShort(m_symbolFontRef, out);
		if (getFlag(131072))
			LittleEndian.putShort(m_fontSize, out);
		if (getFlag(262144)) {
			// Colour bytes come from the ColorIndexStruct's own writeOut and are written only when
			// one is present.
			if (m_color != null)
				m_color.writeOut(out);
		}
		if (getFlag(524288))
			LittleEndian.putShort(m_position, out);
	}
}

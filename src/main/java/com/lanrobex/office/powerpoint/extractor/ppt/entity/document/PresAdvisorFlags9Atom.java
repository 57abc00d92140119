/*
 * Wraps a record whose four-byte body is a little-endian bit mask of eleven disable switches, one
 * bit each from value 1 up to 1024. Each named is/set pair forwards to getFlag or setFlag with its
 * constant, and those act on m_masks through getMasks and setMasks. Bits above 1024 have no
 * accessor, but they are kept as read and written back unchanged by writeOut.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class PresAdvisorFlags9Atom extends RecordAtom {
	public final static int PRESADVISORFLAGS9ATOM = 0;

	public final static int TYPE = 6010;

	/**
	 * Each constant is a distinct power of two, so several can be combined with | and tested
	 * together; for example masks 10 (2 | 8) means the body case-style and body end-punctuation
	 * rules are disabled.
	 */
	public final static int fDisableCaseStyleTitleRule = 1;
	public final static int fDisableCaseStyleBodyRule = 2;
	public final static int fDisableEndPunctuationTitleRule = 4;
	public final static int fDisableEndPunctuationBodyRule = 8;
	public final static int fDisableTooManyBulletsRule = 16;
	public final static int fDisableFontSizeTitleRule = 32;
	public final static int fDisableFontSizeBodyRule = 64;
	public final static int fDisableNumberOfLinesTitleRule = 128;
	public final static int fDisableNumberOfLinesBodyRule = 256;
	public final static int fDisableTooManyFontsRule = 512;
	public final static int fDisablePrintTip = 1024;

	private int m_masks;

	public PresAdvisorFlags9Atom() {
		setOptions((short) PRESADVISORFLAGS9ATOM);
		setType((short) TYPE);
		// Matches the single int that writeOut emits after the header.
		setLength(4);
	}

	public PresAdvisorFlags9Atom(byte[] data, int listOffset, int listSize) {
		readHeader(data, listOffset);
		// The mask is the first int after the 8-byte header.
		m_masks = LittleEndian.getInt(data, listOffset + 8 + 0);
	}

	@Override
	public long getRecordType() {
		return 6010;
	}

	public int getMasks() {
		return m_masks;
	}

	/**
	 * Replaces the whole mask, so any earlier individual flag changes are overwritten.
	 */
	public void setMasks(int value) {
		m_masks = value;
	}

	public boolean isDisableCaseStyleTitleRule() {
		return getFlag(fDisableCaseStyleTitleRule);
	}

	public void setDisableCaseStyleTitleRule(boolean value) {
		setFlag(fDisableCaseStyleTitleRule, value);
	}

	public boolean isDisableCaseStyleBodyRule() {
		return getFlag(fDisableCaseStyleBodyRule);
	}

	public void setDisableCaseStyleBodyRule(boolean value) {
		setFlag(fDisableCaseStyleBodyRule, value);
	}

	public boolean isDisableEndPunctuationTitleRule() {
		return getFlag(fDisableEndPunctuationTitleRule);
	}

	public void setDisableEndPunctuationTitleRule(boolean value) {
		setFlag(fDisableEndPunctuationTitleRule, value);
	}

	public boolean isDisableEndPunctuationBodyRule() {
		return getFlag(fDisableEndPunctuationBodyRule);
	}

	public void setDisableEndPunctuationBodyRule(boolean value) {
		setFlag(fDisableEndPunctuationBodyRule, value);
	}

	public boolean isDisableTooManyBulletsRule() {
		return getFlag(fDisableTooManyBulletsRule);
	}

	public void setDisableTooManyBulletsRule(boolean value) {
		setFlag(fDisableTooManyBulletsRule, value);
	}

	public boolean isDisableFontSizeTitleRule() {
		return getFlag(fDisableFontSizeTitleRule);
	}

	public void setDisableFontSizeTitleRule(boolean value) {
		setFlag(fDisableFontSizeTitleRule, value);
	}

	public boolean isDisableFontSizeBodyRule() {
		return getFlag(fDisableFontSizeBodyRule);
	}

	public void setDisableFontSizeBodyRule(boolean value) {
		setFlag(fDisableFontSizeBodyRule, value);
	}

	public boolean isDisableNumberOfLinesTitleRule() {
		return getFlag(fDisableNumberOfLinesTitleRule);
	}

	public void setDisableNumberOfLinesTitleRule(boolean value) {
		setFlag(fDisableNumberOfLinesTitleRule, value);
	}

	public boolean isDisableNumberOfLinesBodyRule() {
		return getFlag(fDisableNumberOfLinesBodyRule);
	}

	public void setDisableNumberOfLinesBodyRule(boolean value) {
		setFlag(fDisableNumberOfLinesBodyRule, value);
	}

	public boolean isDisableTooManyFontsRule() {
		return getFlag(fDisableTooManyFontsRule);
	}

	public void setDisableTooManyFontsRule(boolean value) {
		setFlag(fDisableTooManyFontsRule, value);
	}

	public boolean isDisablePrintTip() {
		return getFlag(fDisablePrintTip);
	}

	public void setDisablePrintTip(boolean value) {
		setFlag(fDisablePrintTip, value);
	}

	public boolean getFlag(int mask) {
		// True when any bit of mask is set, so passing fDisableFontSizeTitleRule |
		// fDisableFontSizeBodyRule (96) gives true if either rule is disabled.
		return (mask & getMasks()) != 0;
	}

	public void setFlag(int mask, boolean value) {
		int masks = getMasks();
		// Changes only the bits in mask: with masks 1024 and value true for 16 the result is 1040,
		// and clearing 1024 from that leaves 16.
		setMasks(value ? (masks | mask) : (masks & ~mask));
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Writes the whole mask, including bits that have no named accessor.
		writeLittleEndian(m_masks, out);
	}
}

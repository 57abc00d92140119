/*
 * Holds a 12-byte record body describing which slides to publish and how: start and end slide
 * ints, an output type byte, a flags byte and a trailing short. One constructor reads these
 * little-endian after the 8-byte header, the other starts from zeroed fields with type 6012 and
 * length 12, and writeOut emits them in the same order. Four boolean options share m_flags and are
 * read and changed through getFlag and setFlag.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.htmlpublish;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.WebOutput;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The HTMLPublishInfoAtom.
 * 
 */
public class HTMLPublishInfoAtom extends RecordAtom implements WebOutput {
	public static final int TYPE = 6012;
	public static final int HTMLPUBLISHINFOATOM = 0;
	/**
	 * Masks use bits 1 through 8 only; the upper four bits of m_flags are kept and written out but
	 * not exposed by name.
	 */
	public static final int fUseSlideRangeX = 1;
	public static final int fUseNamedShowX = 2;
	public static final int fLoadInBrowserX = 4;
	public static final int fShowSpeakerNote = 8;

	private int m_startSlide;
	private int m_endSlide;
	private byte m_outputType;
	private byte m_flags;
	private short m_unused;

	public HTMLPublishInfoAtom() {
		setOptions((short) 0);
		setType((short) 6012);
		// 12 = 4 (start slide) + 4 (end slide) + 1 + 1 + 2, the bytes writeOut emits after the
		// header.
		setLength(12);
	}

	/**
	 * Reads 12 bytes at fixed offsets past startPos + 8 whatever recordLength says, so source must
	 * extend to at least startPos + 20.
	 */
	public HTMLPublishInfoAtom(byte[] source, int startPos, int recordLength) {
		readHeader(source, startPos);
		// skip the 8-byte record header
		int pos = startPos + 8;

		m_startSlide = LittleEndian.getInt(source, pos);
		pos += 4;

		m_endSlide = LittleEndian.getInt(source, pos);
		pos += 4;

		m_outputType = source[pos];
		pos++;

		m_flags = source[pos];
		pos++;

		m_unused = LittleEndian.getShort(source, pos);
	}

	public int getStartSlide() {
		return m_startSlide;
	}

	public void setStartSlide(int startSlide) {
		this.m_startSlide = startSlide;
	}

	public int getEndSlide() {
		return m_endSlide;
	}

	public void setEndSlide(int endSlide) {
		this.m_endSlide = endSlide;
	}

	public byte getOutputType() {
		return m_outputType;
	}

	public void setOutputType(byte outputType) {
		this.m_outputType = outputType;
	}

	public byte getFlags() {
		return m_flags;
	}

	public void setFlags(byte flags) {
		this.m_flags = flags;
	}

	public boolean isUseSlideRangeX() {
		return getFlag(fUseSlideRangeX);
	}

	public void setUseSlideRangeX(boolean flag) {
		setFlag(fUseSlideRangeX, flag);
	}

	public boolean isUseNamedShowX() {
		return getFlag(fUseNamedShowX);
	}

	public void setUseNamedShowX(boolean flag) {
		setFlag(fUseNamedShowX, flag);
	}

	public boolean isLoadInBrowserX() {
		return getFlag(fLoadInBrowserX);
	}

	public void setLoadInBrowserX(boolean flag) {
		setFlag(fLoadInBrowserX, flag);
	}

	public boolean isShowSpeakerNote() {
		return getFlag(fShowSpeakerNote);
	}

	public void setShowSpeakerNote(boolean flag) {
		setFlag(fShowSpeakerNote, flag);
	}

	/**
	 * True when any bit of mask is set, so a combined mask such as 3 tests for either the
	 * slide-range or the named-show option.
	 */
	public boolean getFlag(int mask) {
		return (mask & getFlags()) != 0;
	}

	/**
	 * With flags 0b1010, setFlag(fShowSpeakerNote, false) gives 0b0010 and
	 * setFlag(fUseSlideRangeX, true) gives 0b1011; unrelated bits survive.
	 */
	public void setFlag(int mask, boolean value) {
		byte flags = getFlags();
		setFlags(value ? (byte) (mask | flags) : (byte) (~mask & flags));
	}

	public short getUnused() {
		return m_unused;
	}

	public void setUnused(short unused) {
		m_unused = unused;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Field order mirrors the parsing constructor so a written record parses back unchanged.
		writeOutHeader(out);
		writeLittleEndian(m_startSlide, out);
		writeLittleEndian(m_endSlide, out);
		out.write(m_outputType);
		out.write(m_flags);
		writeLittleEndian(m_unused, out);

	}

	@Override
	public long getRecordType() {
		return 6012;
	}
}

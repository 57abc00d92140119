/*
 * Holds a 20-byte iterate data record of five little-endian ints: interval, type, direction and
 * interval type, then a flags word. The constants name the values the type, direction and
 * interval-type fields take, and the bits of the flags word. The paired is/set methods test and
 * change those bits through getFlag and setFlag. writeOut writes the five ints in the same order
 * the buffer constructor reads them.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeIterateDataAtom extends RecordAtom {
	public static final int TYPE = 61760;

	// Field constants
	public static final int TIMEITERATEDATAATOM = 0;

	/**
	 * Single-bit masks into m_flags, bits 0 to 3.
	 */
	public static final int fIterateDirectionPropertyUsed = 1;
	public static final int fIterateTypePropertyUsed = 2;
	public static final int fIterateIntervalPropertyUsed = 4;
	public static final int fIterateIntervalTypePropertyUsed = 8;

	// Field constants
	public static final int IterateDirection_Backwards = 0;
	public static final int IterateDirection_Forwards = 1;

	// Field constants
	public static final int IterateType_AllAtOnce = 0;
	public static final int IterateType_ByWord = 1;
	public static final int IterateType_ByLetter = 2;

	// Field constants
	public static final int IterateIntervalType_Seconds = 0;
	public static final int IterateIntervalType_Percentage = 1;

	/**
	 * Int fields start at 0, so a default atom has IterateType_AllAtOnce,
	 * IterateDirection_Backwards and IterateIntervalType_Seconds, with no flag bits set.
	 */
	private int m_iterateInterval;
	private int m_iterateType;
	private int m_iterateDirection;
	private int m_iterateIntervalType;
	private int m_flags;

	public TimeIterateDataAtom() {
		setOptions((short)0);
		setType((short)(TYPE ^ 65536));
		
		// The body length is 20, five 4-byte ints.
		setLength(20);
	}

	/**
	 * Offsets are fixed past the 8-byte header, with the flags last at start+24, so the buffer
	 * needs start + 28 bytes.
	 */
	public TimeIterateDataAtom(byte[] buffer, int start, int length) {
		readHeader(buffer, start);

		// Populate record fields
		m_iterateInterval = LittleEndian.getInt(buffer, start + 0 + 8);
		m_iterateType = LittleEndian.getInt(buffer, start + 4 + 8);
		m_iterateDirection = LittleEndian.getInt(buffer, start + 8 + 8);
		m_iterateIntervalType = LittleEndian.getInt(buffer, start + 12 + 8);
		m_flags = LittleEndian.getInt(buffer, start + 16 + 8);
	}

	public int getIterateInterval() {
		return m_iterateInterval;
	}

	public void setIterateInterval(int iterateInterval) {
		this.m_iterateInterval = iterateInterval;
	}

	public int getIterateType() {
		return m_iterateType;
	}

	public void setIterateType(int iterateType) {
		this.m_iterateType = iterateType;
	}

	public int getIterateDirection() {
		return m_iterateDirection;
	}

	public void setIterateDirection(int iterateDirection) {
		this.m_iterateDirection = iterateDirection;
	}

	public int getIterateIntervalType() {
		return m_iterateIntervalType;
	}

	public void setIterateIntervalType(int iterateIntervalType) {
		this.m_iterateIntervalType = iterateIntervalType;
	}

	public int getFlags() {
		return m_flags;
	}

	public void setFlags(int flags) {
		this.m_flags = flags;
	}

	public boolean isIterateDirectionPropertyUsed() {
		return getFlag(fIterateDirectionPropertyUsed);
	}

	public void setIterateDirectionPropertyUsed(boolean value) {
		setFlag(fIterateDirectionPropertyUsed, value);
	}

	public boolean isIterateTypePropertyUsed() {
		return getFlag(fIterateTypePropertyUsed);
	}

	public void setIterateTypePropertyUsed(boolean value) {
		setFlag(fIterateTypePropertyUsed, value);
	}

	public boolean isIterateIntervalPropertyUsed() {
		return getFlag(fIterateIntervalPropertyUsed);
	}

	public void setIterateIntervalPropertyUsed(boolean value) {
		setFlag(fIterateIntervalPropertyUsed, value);
	}

	public boolean isIterateIntervalTypePropertyUsed() {
		return getFlag(fIterateIntervalTypePropertyUsed);
	}

	public void setIterateIntervalTypePropertyUsed(boolean value) {
		setFlag(fIterateIntervalTypePropertyUsed, value);
	}

	/**
	 * Tests the given bits against the flags word. For example, flags 6 (0110) gives true for
	 * fIterateTypePropertyUsed (2) and false for fIterateDirectionPropertyUsed (1).
	 */
	public boolean getFlag(int flag) {
		return (flag & getFlags()) != 0;
	}

	/**
	 * Clearing uses -flag-1, the bitwise complement of flag. For example, flags 15 with flag 8
	 * gives 15 & -9 = 7. Other bits are preserved.
	 */
	public void setFlag(int flag, boolean flagValue)  {
		int flags = getFlags();
		if(flagValue) {
			flags |= flag;
		} else {
			flags &= -flag-1;
		}
		setFlags(flags);
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The field order must match the read offsets, with the flags last.
		writeOutHeader(out);
		writeLittleEndian(m_iterateInterval, out);
		writeLittleEndian(m_iterateType, out);
		writeLittleEndian(m_iterateDirection, out);
		writeLittleEndian(m_iterateIntervalType, out);
		writeLittleEndian(m_flags, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

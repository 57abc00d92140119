/*
 * Models a fixed 12-byte animation behaviour atom with three 32-bit little-endian ints: calc mode,
 * a flags word and value type. Six single-bit masks in the flags word say which properties are
 * used; the is/set pairs go through getFlag and setFlag, which read and rewrite m_flags. writeOut
 * emits the header and then the three ints in the order the byte constructor reads them, so a
 * parsed atom writes back the same fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimeAnimateBehaviorValueType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeAnimateBehaviorAtom extends RecordAtom implements TimeAnimateBehaviorValueType{

	public static final int TYPE = 0xF134;
	
	public static final int TIMEANIMATEBEHAVIORATOM = 0;
	
	/**
	 * The six masks are distinct powers of two (0x01 to 0x20), so they can be ORed together in one
	 * flags word.
	 */
	public static final int fByPropertyUsed =  0x01;
	
	public static final int fFromPropertyUsed =  0x0002;
	
	public static final int fToPropertyUsed =  0x0004;
	
	public static final int fCalcModePropertyUsed =  0x0008;
	
	public static final int fAnimationValuesPropertyUsed =  0x0010;
	
	public static final int fValueTypePropertyUsed =  0x0020;

	private int m_calcMode;

	private int m_flags;

	private int m_valueType;

	public TimeAnimateBehaviorAtom() {
		this.setOptions((short)0);
		this.setType((short)TYPE);
		// Three 4-byte ints make the 12-byte body length.
		this.setLength(12);
	}

	public TimeAnimateBehaviorAtom(byte[] recordData, int offset,
			int recordLength) {
		this.readHeader(recordData, offset);
		// Adding 8 skips the header, so the ints come from offset+8, offset+12 and offset+16;
		// recordLength is not checked against these reads.
		m_calcMode = (LittleEndian.getInt(recordData, (int) (offset + 0 + 8)));
		m_flags = (LittleEndian.getInt(recordData, (int) (offset + 4 + 8)));
		m_valueType = (LittleEndian.getInt(recordData, (int) (offset + 8 + 8)));
	}

	public int getCalcMode() {
		return m_calcMode;
	}

	public void setCalcMode(int calcMode) {
		this.m_calcMode = calcMode;
	}

	public int getFlags() {
		return m_flags;
	}

	public void setFlags(int flags) {
		this.m_flags = flags;
	}

	public boolean isByPropertyUsed() {
		return getFlag(fByPropertyUsed);
	}

	public void setByPropertyUsed(boolean u) {
		setFlag(fByPropertyUsed, u);
	}


	public boolean isFromPropertyUsed() {
		return getFlag(fFromPropertyUsed);
	}

	public void setFromPropertyUsed(boolean u) {
		setFlag(fFromPropertyUsed, u);
	}
	
	public boolean isToPropertyUsed() {
		return getFlag(fToPropertyUsed);
	}

	public void setToPropertyUsed(boolean u) {
		setFlag(fToPropertyUsed, u);
	}
	
	
	public boolean isCalcModePropertyUsed() {
		return getFlag(fCalcModePropertyUsed);
	}

	public void setCalcModePropertyUsed(boolean u) {
		setFlag(fCalcModePropertyUsed, u);
	}
	
	public boolean isAnimationValuesPropertyUsed() {
		return getFlag(fAnimationValuesPropertyUsed);
	}

	public void setAnimationValuesPropertyUsed(boolean u) {
		setFlag(fAnimationValuesPropertyUsed, u);
	}
	
	public boolean isValueTypePropertyUsed() {
		return getFlag(fValueTypePropertyUsed);
	}

	public void setValueTypePropertyUsed(boolean u) {
		setFlag(fValueTypePropertyUsed, u);
	}

	/**
	 * Returns true if any bit of o is set, so a combined mask such as 0x03 is true when either the
	 * by or the from bit is set.
	 */
	public boolean getFlag(int o) {
		int flag = getFlags() & o;
		return (flag != 0);
	}

	/**
	 * Sets or clears the bits of o and leaves the other bits alone. With flags 0x05, setFlag(0x04,
	 * false) gives 0x05 & ~0x04 = 0x01, and setFlag(0x02, true) gives 0x07.
	 */
	public void setFlag(int o, boolean value) {
		int oldVal = getFlags();
		int newVal = oldVal | o;
		if (!value) {
			newVal = oldVal & (~o);
		}
		setFlags(newVal);
	}

	public int getValueType() {
		return m_valueType;
	}

	public void setValueType(int valueType) {
		this.m_valueType = valueType;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Write out the contents of this Atom record
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The order calc mode, flags, value type must match the byte constructor, or a rewritten
		// record would swap fields on the next read.
		writeOutHeader(out);
		writeLittleEndian(m_calcMode, out);
		writeLittleEndian(m_flags, out);
		writeLittleEndian(m_valueType, out);
	}
}

/*
 * Holds an 8-byte effect behavior record: a bit mask of which properties are used, then an effect
 * transition value. The four boolean accessor pairs each test or change one bit of m_masks through
 * getFlag and setFlag, so they and setMasks act on the same stored int. writeOut emits the mask
 * before the transition.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeEffectBehaviorAtom extends RecordAtom {
	public static final int TYPE = 61750;

	// Field constants
	public static final int TIMEEFFECTBEHAVIORATOM = 0;

	/**
	 * Single-bit masks tested against m_masks: 1, 2, 4 and 8 occupy bits 0 to 3.
	 */
	public static final int fTransitionPropertyUsed = 1;
	public static final int fTypePropertyUsed = 2;
	public static final int fProgressPropertyUsed = 4;
	public static final int fRuntimeContextObsolete = 8;

	private int m_masks;
	private int m_effectTransition;

	public TimeEffectBehaviorAtom() {
		setOptions((short)0);
		setType((short)(TYPE ^ 65536));
		
		// The body length is 8, two 4-byte ints.
		setLength(8);
	}

	public TimeEffectBehaviorAtom(byte[] buffer, int start, int length) {
		readHeader(buffer, start);

		// Populate record fields
		m_masks = LittleEndian.getInt(buffer, start + 0 + 8);
		m_effectTransition = LittleEndian.getInt(buffer, start + 4 + 8);
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		this.m_masks = masks;
	}

	public boolean isTransitionPropertyUsed() {
		return getFlag(fTransitionPropertyUsed);
	}

	public void setTransitionPropertyUsed(boolean value) {
		setFlag(fTransitionPropertyUsed, value);
	}

	public boolean isTypePropertyUsed() {
		return getFlag(fTypePropertyUsed);
	}

	public void setTypePropertyUsed(boolean value) {
		setFlag(fTypePropertyUsed, value);
	}

	public boolean isProgressPropertyUsed() {
		return getFlag(fProgressPropertyUsed);
	}

	public void setProgressPropertyUsed(boolean value) {
		setFlag(fProgressPropertyUsed, value);
	}

	public boolean isRuntimeContextObsolete() {
		return getFlag(fRuntimeContextObsolete);
	}

	public void setRuntimeContextObsolete(boolean value) {
		setFlag(fRuntimeContextObsolete, value);
	}

	/**
	 * True when any bit of flag is set in the mask, which for a single-bit flag means that bit.
	 */
	public boolean getFlag(int flag) {
		return (flag & getMasks()) != 0;
	}

	/**
	 * Setting ORs the bit in. Clearing ANDs with -flag-1, which equals ~flag in two's complement.
	 * For example, masks 13 (1101) with flag 4 gives 13 & -5 = 9 (1001). Other bits are left
	 * unchanged.
	 */
	public void setFlag(int flag, boolean flagValue)  {
		int flags = getMasks();
		if(flagValue) {
			flags |= flag;
		} else {
			flags &= -flag-1;
		}
		setMasks(flags);
	}

	public int getEffectTransition() {
		return m_effectTransition;
	}

	public void setEffectTransition(int effectTransition) {
		this.m_effectTransition = effectTransition;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Mask first, then transition, matching offsets 8 and 12 read by the buffer constructor.
		writeLittleEndian(m_masks, out);
		writeLittleEndian(m_effectTransition, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

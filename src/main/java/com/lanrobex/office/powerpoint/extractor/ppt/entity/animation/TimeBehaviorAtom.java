package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A TimeBehaviorAtom record specifies the animation behavior properties applied to an animation described in the parent
 * TimeBehaviorContainer record.
 * 
 */

public class TimeBehaviorAtom extends RecordAtom {

	/**
	 * The constant type.
	 */
	public final static int TYPE = 0xF133;
	/**
	 * The constant TIMEBEHAVIORATOM.
	 */
	public final static int TIMEBEHAVIORATOM = 0;

	/**
	 * Bit mask saying which optional properties are present; see fAdditivePropertyUsed and
	 * fAttributeNamesPropertyUsed.
	 */
	private int m_masks;

	private int m_behaviorAdditive;
	private int m_behaviorAccumulate;
	private int m_behaviorTransform;

	public TimeBehaviorAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) 0xF133);
		// The body is four 4-byte little-endian integers, 16 bytes in total, matching what
		// writeOut emits.
		setLength(16);
	}

	/**
	 * Reads 16 bytes past the header without checking len, so the buffer must hold at least start
	 * + 24 bytes.
	 */
	public TimeBehaviorAtom(byte[] b, int start, int len) {
		readHeader(b, start);
		// skip the 8-byte record header
		int addr = start + 8;

		m_masks = LittleEndian.getInt(b, addr);
		addr += 4;

		m_behaviorAdditive = LittleEndian.getInt(b, addr);
		addr += 4;

		m_behaviorAccumulate = LittleEndian.getInt(b, addr);
		addr += 4;

		m_behaviorTransform = LittleEndian.getInt(b, addr);
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		this.m_masks = masks;
	}

	public boolean isAdditivePropertyUsed() {
		return getFlag(fAdditivePropertyUsed);
	}

	public void setAdditivePropertyUsed(boolean b) {
		setFlag(fAdditivePropertyUsed, b);
	}

	public boolean isAttributeNamesPropertyUsed() {
		return getFlag(fAttributeNamesPropertyUsed);
	}

	public void setAttributeNamesPropertyUsed(boolean b) {
		setFlag(fAttributeNamesPropertyUsed, b);
	}

	public static final int fAdditivePropertyUsed = 0x0001;
	public static final int fAttributeNamesPropertyUsed = 0x0004;

	public boolean getFlag(int mask) {
		return (mask & getMasks()) != 0;
	}

	public void setFlag(int mask, boolean on) {
		int m = getMasks();
		// Setting ORs the bit in; clearing ANDs with its complement. For example, masks 0x5 with
		// 0x1 cleared gives 0x4.
		setMasks((on) ? m | mask : (~mask) & m);
	}

	/**
	 * An unsigned integer that specifies the behavior during an animation's simple duration.
	 */
	public int getBehaviorAdditive() {
		return m_behaviorAdditive;
	}

	/**
	 * An unsigned integer that specifies the behavior during an animation's simple duration.
	 */
	public void setBehaviorAdditive(int behaviorAdditive) {
		this.m_behaviorAdditive = behaviorAdditive;
	}

	/**
	 * An unsigned integer that specifies the behavior after an animation's each iteration.
	 */
	public int getBehaviorAccumulate() {
		return m_behaviorAccumulate;
	}

	/**
	 * An unsigned integer that specifies the behavior after an animation's each iteration.
	 */
	public void setBehaviorAccumulate(int behaviorAccumulate) {
		this.m_behaviorAccumulate = behaviorAccumulate;
	}

	/**
	 * An unsigned integer that specifies how values are transformed.
	 */
	public int getBehaviorTransform() {
		return m_behaviorTransform;
	}

	/**
	 * An unsigned integer that specifies how values are transformed.
	 */
	public void setBehaviorTransform(int behaviorTransform) {
		this.m_behaviorTransform = behaviorTransform;
	}

	/**
	 * The field order here must match the read order in the parsing constructor.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_masks, out);
		writeLittleEndian(m_behaviorAdditive, out);
		writeLittleEndian(m_behaviorAccumulate, out);
		writeLittleEndian(m_behaviorTransform, out);
	}

	public long getRecordType() {
		return 61747;
	}

}

/*
 * Holds a command-behavior record body of two little-endian ints: a bit mask that marks which
 * properties are used, then the command behavior type. The parsing constructor and writeOut use
 * the same order, and the default constructor sets the length to 8 to match these two ints.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimeCommandBehaviorType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A TimeCommandBehaviorAtom record specifies how a target in an animation is controlled by the animation engine and defines the
 * type of its target.
 * 
 */

public class TimeCommandBehaviorAtom extends RecordAtom implements
		TimeCommandBehaviorType {

	/**
	 * The constant type.
	 */
	public final static int TYPE = 0xF13B;
	/**
	 * The constant TIMECOMMANDBEHAVIORATOM.
	 */
	public final static int TIMECOMMANDBEHAVIORATOM = 0;

	private int m_masks;
	private int m_commandBehaviorType;

	public TimeCommandBehaviorAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) 0xF13B);
		setLength(8);
	}

	/**
	 * len is ignored; 8 body bytes are read right after the header.
	 */
	public TimeCommandBehaviorAtom(byte[] b, int start, int len) {
		readHeader(b, start);
		// skip the 8-byte record header
		int addr = start + 8;

		m_masks = LittleEndian.getInt(b, addr);
		addr += 4;

		m_commandBehaviorType = LittleEndian.getInt(b, addr);
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		this.m_masks = masks;
	}

	public boolean isTypePropertyUsed() {
		return getFlag(fTypePropertyUsed);
	}

	public void setTypePropertyUsed(boolean b) {
		setFlag(fTypePropertyUsed, b);
	}

	public boolean isCommandPropertyUsed() {
		return getFlag(fCommandPropertyUsed);
	}

	public void setCommandPropertyUsed(boolean b) {
		setFlag(fCommandPropertyUsed, b);
	}

	public static final int fTypePropertyUsed = 0x0001;
	public static final int fCommandPropertyUsed = 0x0002;

	public boolean getFlag(int mask) {
		return (mask & getMasks()) != 0;
	}

	/**
	 * Turning a bit on ORs it in, and turning it off ANDs with its inverse; for example, masks
	 * 0x0003 with fCommandPropertyUsed turned off gives 0x0001.
	 */
	public void setFlag(int mask, boolean on) {
		int m = getMasks();
		setMasks((on) ? m | mask : (~mask) & m);
	}

	public int getCommandBehaviorType() {
		return m_commandBehaviorType;
	}

	public void setCommandBehaviorType(int commandBehaviorType) {
		this.m_commandBehaviorType = commandBehaviorType;
	}

	/**
	 * Writes masks before type, the order in which the parsing constructor reads them.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_masks, out);
		writeLittleEndian(m_commandBehaviorType, out);
	}

	/**
	 * 0xF13B in decimal, the same as TYPE.
	 */
	public long getRecordType() {
		return 61755;
	}

}

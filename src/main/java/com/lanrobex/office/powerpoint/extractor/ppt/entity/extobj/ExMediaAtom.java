/*
 * Reads and writes a fixed eight-byte atom that holds an object id and a flag word, and exposes
 * three flag bits as booleans. The parsing constructor reads both little-endian ints right after
 * the eight-byte header. writeOut emits the header, then the id, then the flags, which matches the
 * length of 8 set by the no-argument constructor.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ExMediaAtom record specifies an embedded object.
 * 
 */
public class ExMediaAtom extends RecordAtom {
	private int m_exObjId;

	private int m_flags;

	public static final int TYPE = 4100;

	public static final int EXMEDIAATOM = 0;

	public static final int fLoop = 0x00000001;

	public static final int fRewind = 0x00000002;

	public static final int fNarration = 0x00000004;

	public ExMediaAtom() {
		setOptions((short) (0x0000));
		setType((short) TYPE);
		setLength(8);
	}

	public ExMediaAtom(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Then grab the information
		m_exObjId = LittleEndian.getInt(source, startIndex + 0 + 8);
		m_flags = LittleEndian.getInt(source, startIndex + 4 + 8);
	}

	/**
	 * True when any bit of the mask is set, so a combined mask such as fLoop | fNarration tells
	 * whether either bit is on.
	 */
	public boolean getFlag(int mask) {
		return (mask & getFlags()) != 0;
	}

	public void setFlag(int mask, boolean value) {
		int flags = getFlags();
		// Sets or clears only the masked bits. With flags 0x5, setFlag(fRewind, true) gives 0x7,
		// and a later setFlag(fLoop, false) gives 0x6.
		setFlags(value ? flags | mask : flags & ~mask);
	}

	public boolean isLoop() {
		return getFlag(fLoop);
	}

	public void setLoop(boolean value) {
		setFlag(fLoop, value);
	}

	public boolean isRewind() {
		return getFlag(fRewind);
	}

	public void setRewind(boolean value) {
		setFlag(fRewind, value);
	}

	public boolean isNarration() {
		return getFlag(fNarration);
	}

	public void setNarration(boolean value) {
		setFlag(fNarration, value);
	}

	public int getExObjId() {
		return m_exObjId;
	}

	public void setExObjId(int exObjId) {
		m_exObjId = exObjId;
	}

	public int getFlags() {
		return m_flags;
	}

	public void setFlags(int flags) {
		m_flags = flags;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_exObjId, out);
		writeLittleEndian(m_flags, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

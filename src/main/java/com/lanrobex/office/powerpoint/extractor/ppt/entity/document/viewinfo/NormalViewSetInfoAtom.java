/*
 * Holds the normal-view layout record: four 32-bit portion values followed by four single bytes,
 * the last of which is a bit set. The read constructor pulls these from fixed offsets past the
 * 8-byte header, the setters change fields in memory, and writeOut emits them in the same order,
 * so the read and write layouts must stay in step. The flag helpers read and change single bits of
 * the flags byte through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.NormalViewSetBarStates;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class NormalViewSetInfoAtom extends RecordAtom implements NormalViewSetBarStates {

	public static final int NORMALVIEWSETINFOATOM = 0;
	public static final int TYPE = 1045;
	/**
	 * Bit masks for the flags byte, used by getFlag and setFlag.
	 */
	public static final int fHideThumbnails = 0x01;
	public static final int fBarSnapped = 0x02;
	private int m_leftPortionFrom;
	private int m_leftPortionTo;
	private int m_topPortionFrom;
	private int m_topPortionTo;
	private byte m_vertBarState;
	private byte m_horizBarState;
	private byte m_preferSingleSet;
	private byte m_flags;

	/** Create a new NormalViewSetInfoAtom with no real data to it */
	public NormalViewSetInfoAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// Twenty bytes is four ints (16 bytes) plus four single bytes, matching what writeOut
		// emits.
		setLength(20);
	}

	/** Read a NormalViewSetInfoAtom from the given record data */
	public NormalViewSetInfoAtom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Grab the information
		m_leftPortionFrom = LittleEndian.getInt(source, start + 0 + 8);
		m_leftPortionTo = LittleEndian.getInt(source, start + 4 + 8);
		m_topPortionFrom = LittleEndian.getInt(source, start + 8 + 8);
		m_topPortionTo = LittleEndian.getInt(source, start + 12 + 8);
		// The four byte fields occupy data offsets 16 to 19, right after the four ints.
		m_vertBarState = (byte) (source[start + 16 + 8]);
		m_horizBarState = (byte) (source[start + 17 + 8]);
		m_preferSingleSet = (byte) (source[start + 18 + 8]);
		m_flags = (byte) (source[start + 19 + 8]);
	}

	public int getLeftPortionFrom() {
		return m_leftPortionFrom;
	}

	public void setLeftPortionFrom(int leftPortionFrom) {
		this.m_leftPortionFrom = leftPortionFrom;
	}

	public int getLeftPortionTo() {
		return m_leftPortionTo;
	}

	public void setLeftPortionTo(int leftPortionTo) {
		this.m_leftPortionTo = leftPortionTo;
	}

	public int getTopPortionFrom() {
		return m_topPortionFrom;
	}

	public void setTopPortionFrom(int topPortionFrom) {
		this.m_topPortionFrom = topPortionFrom;
	}

	public int getTopPortionTo() {
		return m_topPortionTo;
	}

	public void setTopPortionTo(int topPortionTo) {
		this.m_topPortionTo = topPortionTo;
	}

	public byte getVertBarState() {
		return m_vertBarState;
	}

	public void setVertBarState(byte vertBarState) {
		this.m_vertBarState = vertBarState;
	}

	public byte getHorizBarState() {
		return m_horizBarState;
	}

	public void setHorizBarState(byte horizBarState) {
		this.m_horizBarState = horizBarState;
	}

	public byte getPreferSingleSet() {
		return m_preferSingleSet;
	}

	public void setPreferSingleSet(byte preferSingleSet) {
		this.m_preferSingleSet = preferSingleSet;
	}

	public byte getFlags() {
		return m_flags;
	}

	public void setFlags(byte flags) {
		this.m_flags = flags;
	}

	public boolean getFlag(int flag) {
		// Returns true if any bit of the mask is set: with flags 0x02, getFlag(fBarSnapped) is
		// true and getFlag(fHideThumbnails) is false.
		return (flag & getFlags()) != 0;
	}

	public void setFlag(int flag, boolean value) {
		byte currentFlags = getFlags();
		// Setting ORs the mask in and clearing ANDs with its complement, leaving other bits alone:
		// with flags 0x01, setFlag(fBarSnapped, true) gives 0x03, and then
		// setFlag(fHideThumbnails, false) gives 0x02.
		currentFlags = (value) ? (byte) (currentFlags | flag) : (byte) (currentFlags & ~flag);
		setFlags(currentFlags);
	}

	/** True if the thumbnails are hidden */
	public boolean isHideThumbnails() {
		return getFlag(fHideThumbnails);
	}

	public void setHideThumbnails(boolean value) {
		setFlag(fHideThumbnails, value);
	}

	/** True if the bars have been snapped */
	public boolean isBarSnapped() {
		return getFlag(fBarSnapped);
	}

	public void setBarSnapped(boolean value) {
		setFlag(fBarSnapped, value);
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_leftPortionFrom, out);
		writeLittleEndian(m_leftPortionTo, out);
		writeLittleEndian(m_topPortionFrom, out);
		writeLittleEndian(m_topPortionTo, out);
		// Each byte goes out through OutputStream.write, which writes only the low 8 bits, so each
		// field takes exactly one byte.
		out.write(m_vertBarState);
		out.write(m_horizBarState);
		out.write(m_preferSingleSet);
		out.write(m_flags);
	}

	public long getRecordType() {
		return TYPE;
	}
}

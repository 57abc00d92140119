/*
 * Holds one 32-bit level word, read little-endian after the record header and written back after
 * it, which packs four 2-bit fields: bits 0-1 (Kor), 2-3 (Sc), 4-5 (Tc) and 6-7 (Jpn). Each getter
 * masks its field and shifts it down, and each setter clears only its own bits before ORing in the
 * new value.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class KinsokuAtom extends RecordAtom {
	public final static int KINSOKU9ATOM = 0x3;
	public final static int KINSOKUATOM = 0x3;

	public final static int TYPE = 0xFD2;

	private int m_level;

	public KinsokuAtom() {
		setOptions((short) 0);
		setInstance(KINSOKUATOM);
		setType((short) TYPE);
		// The body is the single four-byte level word that writeOut emits.
		setLength(4);
	}

	public KinsokuAtom(byte[] src, int startLoc, int len) {
		// Get the header
		readHeader(src, startLoc);
		// Get the value
		m_level = (int) LittleEndian.getInt(src, startLoc + 8);
	}

	public int getLevel() {
		return m_level;
	}

	public void setLevel(int level) {
		m_level = level;
	}

	public final static int fKorLevel = 0x3;

	public short getKorLevel() {
		return (short) (m_level & fKorLevel);
	}

	public void setKorLevel(short kor) {
		if ((kor == 0) || (2 == kor)) {
			// Values other than 0 or 2 are ignored without error, leaving m_level unchanged.
			m_level = (m_level & ~fKorLevel) | (kor);
		}
	}

	public final static int fScLevel = 0xC;

	public short getScLevel() {
		return (short) ((m_level & fScLevel) >> 2);
	}

	public void setScLevel(short sc) {
		if ((sc == 0) || (2 == sc)) {
			// For example, from m_level 0, setScLevel(2) stores 2 << 2 = 8, and getScLevel returns
			// (8 & 0xC) >> 2 = 2.
			m_level = (m_level & ~fScLevel) | (sc << 2);
		}
	}

	public final static int fTcLevel = 0x30;

	public short getTcLevel() {
		return (short) ((m_level & fTcLevel) >> 4);
	}

	public void setTcLevel(short tc) {
		if ((tc == 0) || (2 == tc)) {
			m_level = (m_level & ~fTcLevel) | (tc << 4);
		}
	}

	public final static int fJpnLevel = 0xC0;

	public short getJpnLevel() {
		return (short) ((m_level & fJpnLevel) >> 6);
	}

	public void setJpnLevel(short jpn) {
		// Unlike the other fields, Jpn also accepts 1.
		if ((jpn == 0) || (1 == jpn) || (2 == jpn)) {
			m_level = (m_level & ~fJpnLevel) | (jpn << 6);
		}
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_level, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

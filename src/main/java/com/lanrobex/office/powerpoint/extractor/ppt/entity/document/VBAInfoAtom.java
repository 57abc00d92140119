/*
 * Holds a twelve-byte record body of three little-endian ints: a persist id reference, a macros
 * value and a version. Parsing and writeOut use the same order, so the payload round-trips. The
 * default constructor presets both the version and the options field to 2.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class VBAInfoAtom extends RecordAtom {
	public final static int VBAINFOATOM = 0;

	public final static int TYPE = 1024;

	private int m_vbaInfoVer;
	private int m_persistIdRef;
	private int m_hasMacros;

	public VBAInfoAtom() {
		setOptions((short) 2);
		setType((short) TYPE);
		// Twelve bytes for the three ints that writeOut emits.
		setLength(12);
		m_vbaInfoVer = 0x00000002;
	}

	public VBAInfoAtom(byte[] data, int listOffset, int listSize) {
		readHeader(data, listOffset);
		m_persistIdRef = LittleEndian.getInt(data, listOffset + 8 + 0);
		m_hasMacros = LittleEndian.getInt(data, listOffset + 8 + 4);
		// The version comes last in the body, after the two ints at body offsets 0 and 4.
		m_vbaInfoVer = LittleEndian.getInt(data, listOffset + 8 + 8);
	}

	@Override
	public long getRecordType() {
		return 1024;
	}

	public int getPersistIdRef() {
		return m_persistIdRef;
	}

	public void setPersistIdRef(int value) {
		m_persistIdRef = value;
	}

	public int getHasMacros() {
		return m_hasMacros;
	}

	public void setHasMacros(int value) {
		m_hasMacros = value;
	}

	public int getVbaInfoVer() {
		return m_vbaInfoVer;
	}

	public void setVbaInfoVer(int value) {
		m_vbaInfoVer = value;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_persistIdRef, out);
		writeLittleEndian(m_hasMacros, out);
		writeLittleEndian(m_vbaInfoVer, out);
	}
}

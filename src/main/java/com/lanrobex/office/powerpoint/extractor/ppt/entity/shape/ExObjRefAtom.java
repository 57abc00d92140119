package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents ExObjRefAtom record that specifies information about a control.
 */
public class ExObjRefAtom extends RecordAtom {
	public static final int EXOBJREFATOM = 0;
	public static final int TYPE = 0xBC1;
	private int m_exObjIdRef;

	/**
	 * Initializes the fields with default values.
	 */
	public ExObjRefAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(4);
	}

	/**
	 * Initializes with the byte array and the start offset of record header.
	 */
	public ExObjRefAtom(byte[] datas, int baseOffset, int availableSpace) {
		// The header supplies options, type and length; the 4-byte id follows immediately and is
		// read without checking the declared length.
		readHeader(datas, baseOffset);
		// the record header is 8 bytes long
		m_exObjIdRef = (int) LittleEndian.getInt(datas, baseOffset + 8);
	}

	public int getExObjIdRef() {
		return m_exObjIdRef;
	}

	public void setExObjIdRef(int exObjIdRef) {
		m_exObjIdRef = exObjIdRef;
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Writes exactly the 4 bytes that the default constructor declares through setLength(4).
		writeLittleEndian(m_exObjIdRef, out);
	}

	public long getRecordType() {
		return TYPE;
	}

}

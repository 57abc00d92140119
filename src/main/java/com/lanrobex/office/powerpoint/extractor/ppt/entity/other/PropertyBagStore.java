/*
 * Parses and writes a block made of a counted array of FactoidType entries, a fixed header of two
 * shorts and two ints, and a counted table of PBString entries. fillFields walks the bytes in that
 * order and advances by the size each nested fillFields reports. writeOut emits the same fields in
 * the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class PropertyBagStore {
	private int m_cFactoidType;

	private FactoidType[] m_factoidTypes;

	private short m_cbHdr;

	private short m_sVer;

	private int m_cfactoid;

	private int m_cste;

	private PBString[] m_stringTable;

	public PropertyBagStore() {

	}

	/**
	 * Returns the bytes consumed. With no factoid types and no strings this is 4+2+2+4+4 = 16, and
	 * one ANSI string of count 3 adds 6 for a total of 22.
	 */
	public int fillFields(byte[] b, int offset) {
		int oldOffset = offset;

		this.m_cFactoidType = LittleEndian.getInt(b, offset);
		offset += 4;

		// The count comes straight from the input, and a negative value makes the array creation
		// throw.
		this.m_factoidTypes = new FactoidType[this.m_cFactoidType];
		for (int i = 0; i != this.m_cFactoidType; i++) {
			this.m_factoidTypes[i] = new FactoidType();
			offset += this.m_factoidTypes[i].fillFields(b, offset);
		}

		this.m_cbHdr = LittleEndian.getShort(b, offset);
		offset += 2;

		this.m_sVer = LittleEndian.getShort(b, offset);
		offset += 2;

		// m_cfactoid is stored and written back, but it does not drive any parsing here.
		this.m_cfactoid = LittleEndian.getInt(b, offset);
		offset += 4;

		this.m_cste = LittleEndian.getInt(b, offset);
		offset += 4;

		/* string table */
		this.m_stringTable = new PBString[this.m_cste];
		for (int i = 0; i != this.m_cste; i++) {
			this.m_stringTable[i] = new PBString();
			offset += this.m_stringTable[i].fillFields(b, offset);
		}

		return offset - oldOffset;
	}

	public int getCFactoidType() {
		return m_cFactoidType;
	}

	public void setCFactoidType(int factoidType) {
		this.m_cFactoidType = factoidType;
	}

	public FactoidType[] getFactoidTypes() {
		return m_factoidTypes;
	}

	public void setFactoidTypes(FactoidType[] factoidTypes) {
		this.m_factoidTypes = factoidTypes;
	}

	public short getCbHdr() {
		return m_cbHdr;
	}

	public void setCbHdr(short cbHdr) {
		this.m_cbHdr = cbHdr;
	}

	public short getSVer() {
		return m_sVer;
	}

	public void setSVer(short ver) {
		this.m_sVer = ver;
	}

	public int getCfactoid() {
		return m_cfactoid;
	}

	public void setCfactoid(int factoid) {
		this.m_cfactoid = factoid;
	}

	public int getCste() {
		return m_cste;
	}

	public void setCste(int cste) {
		this.m_cste = cste;
	}

	public PBString[] getStringTable() {
		return m_stringTable;
	}

	public void setStringTable(PBString[] stringTable) {
		this.m_stringTable = stringTable;
	}

	public void writeOut(OutputStream out) throws IOException {
		// The stored counts are written as they are, apart from the array lengths, and null arrays
		// are skipped. Counts and arrays must therefore be kept in step for the output to reparse.
		LittleEndian.putInt(m_cFactoidType, out);
		if (m_factoidTypes != null && m_factoidTypes.length > 0) {
			for (int i = 0; i != m_factoidTypes.length; i++) {
				m_factoidTypes[i].writeOut(out);
			}
		}
		LittleEndian.putShort(m_cbHdr, out);
		LittleEndian.putShort(m_sVer, out);
		LittleEndian.putInt(m_cfactoid, out);
		LittleEndian.putInt(m_cste, out);
		if (m_stringTable != null && m_stringTable.length > 0) {
			for (int i = 0; i != m_stringTable.length; i++) {
				m_stringTable[i].writeOut(out);
			}

		}
	}

}

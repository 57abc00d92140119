package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ExObjListAtom record specifies all persistent data in the stream that is
 * associated with embedded or linked objects on the presentation slides.
 * 
 */
public class ExObjListAtom extends RecordAtom {
	private int m_exObjIdSeed;

	public static final int TYPE = 1034;

	public static final int EXOBJLISTATOM = 0;

	/**
	 * A new list starts its seed at 1, and its length 4 covers the single int field.
	 */
	public ExObjListAtom() {
		setOptions((short) (0x0000));
		setType((short) TYPE);
		setLength(4);
		m_exObjIdSeed = 1;
	}

	public ExObjListAtom(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Then grab the information
		m_exObjIdSeed = LittleEndian.getInt(source, startIndex + 0 + 8);
	}

	public int getExObjIdSeed() {
		return m_exObjIdSeed;
	}

	public void setExObjIdSeed(int exObjIdSeed) {
		m_exObjIdSeed = exObjIdSeed;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_exObjIdSeed, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

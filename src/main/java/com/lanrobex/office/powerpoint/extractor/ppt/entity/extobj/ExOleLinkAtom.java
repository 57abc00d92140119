/*
 * Reads and writes the twelve-byte body of the linked-object atom as three little-endian ints: a
 * slide id reference, an update mode and a trailing int kept as read. The parsing constructor
 * reads them at body offsets 0, 4 and 8, and writeOut emits them in that order after the header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ExOleLinkAtom record specifies a linked OLE object.
 * 
 */
public class ExOleLinkAtom extends RecordAtom {
	private int m_slideIdRef;

	private int m_oleUpdateMode;

	private int m_unused; /* This Int is Undefined */

	public static final int TYPE = 4049;

	public static final int EXOLELINKATOM = 0;

	public static final int OU_Always = 0x00000001;

	public static final int OU_OnCall = 0x00000003;

	public ExOleLinkAtom() {
		setOptions((short) (0x0000));
		setType((short) TYPE);
		setLength(12);
	}

	public ExOleLinkAtom(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Then grab the information
		m_slideIdRef = LittleEndian.getInt(source, startIndex + 0 + 8);
		m_oleUpdateMode = LittleEndian.getInt(source, startIndex + 4 + 8);
		m_unused = LittleEndian.getInt(source, startIndex + 8 + 8);
	}

	public int getSlideIdRef() {
		return m_slideIdRef;
	}

	public void setSlideIdRef(int slideIdRef) {
		m_slideIdRef = slideIdRef;
	}

	public int getOleUpdateMode() {
		return m_oleUpdateMode;
	}

	public void setOleUpdateMode(int oleUpdateMode) {
		// Only OU_Always (1) and OU_OnCall (3) are stored. Any other value, 2 included, is dropped
		// without an error and the old mode stays. Parsing does not go through this check.
		if (oleUpdateMode == OU_Always || oleUpdateMode == OU_OnCall) {
			m_oleUpdateMode = oleUpdateMode;
		}
	}

	public int getUnused() {
		return m_unused;
	}

	public void setUnused(int unused) {
		m_unused = unused;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_slideIdRef, out);
		writeLittleEndian(m_oleUpdateMode, out);
		writeLittleEndian(m_unused, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

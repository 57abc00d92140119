/*
 * Reads and writes the eight-byte body of the embedded-object atom. The body is a little-endian
 * int for the color-follow setting followed by four single bytes, which are kept as raw byte
 * values. The parsing constructor and writeOut use the same layout and the same field order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.ExColorFollow;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ExOleEmbedAtom record specifies an embedded OLE object.
 * 
 */
public class ExOleEmbedAtom extends RecordAtom implements ExColorFollow {
	/**
	 * The setter can store only 0, 1 or 2, but the parsing constructor copies whatever int the
	 * source holds.
	 */
	private int m_exColorFollow;

	private byte m_cantLockServer;

	private byte m_noSizeToServer;

	private byte m_isTable;

	private byte m_unused; /* This Byte is Undefined */

	public static final int TYPE = 4045;

	public static final int EXOLEEMBEDATOM = 0;

	public ExOleEmbedAtom() {
		setOptions((short) (0x0000));
		setType((short) TYPE);
		setLength(8);
	}

	public ExOleEmbedAtom(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Then grab the information
		m_exColorFollow = LittleEndian.getInt(source, startIndex + 0 + 8);
		// The four single bytes sit at body offsets 4 to 7, directly after the int, and are copied
		// without interpretation.
		m_cantLockServer = source[startIndex + 4 + 8];
		m_noSizeToServer = source[startIndex + 5 + 8];
		m_isTable = source[startIndex + 6 + 8];
		m_unused = source[startIndex + 7 + 8];
	}

	public int getExColorFollow() {
		return m_exColorFollow;
	}

	public void setExColorFollow(int exColorFollow) {
		// Only values 0, 1 and 2 are accepted
		if (exColorFollow == 0 || exColorFollow == 1 || exColorFollow == 2) {
			m_exColorFollow = exColorFollow;
		}
	}

	public byte getCantLockServer() {
		return m_cantLockServer;
	}

	public void setCantLockServer(byte cantLockServer) {
		m_cantLockServer = cantLockServer;
	}

	public byte getNoSizeToServer() {
		return m_noSizeToServer;
	}

	public void setNoSizeToServer(byte noSizeToServer) {
		m_noSizeToServer = noSizeToServer;
	}

	public byte getIsTable() {
		return m_isTable;
	}

	public void setIsTable(byte isTable) {
		m_isTable = isTable;
	}

	public byte getUnused() {
		return m_unused;
	}

	public void setUnused(byte unused) {
		m_unused = unused;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_exColorFollow, out);
		// OutputStream.write keeps the low eight bits of its int argument, so a negative byte such
		// as -1 is written back as 0xFF.
		out.write(m_cantLockServer);
		out.write(m_noSizeToServer);
		out.write(m_isTable);
		out.write(m_unused);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}

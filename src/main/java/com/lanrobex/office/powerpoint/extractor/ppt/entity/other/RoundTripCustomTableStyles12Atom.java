/*
 * Atom of type 1064 that carries table style data as opaque bytes. The parsing constructor copies
 * as many bytes as the header's length from just after the 8-byte header, and writeOut writes
 * options, type and length followed by those bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripCustomTableStyles12Atom extends RecordAtom {
	public static final int ROUNDTRIPCUSTOMTABLESTYLES12ATOM = 0;
	public static final int TYPE = 1064;
	private byte[] m_tableStylesData;

	public RoundTripCustomTableStyles12Atom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		this.m_tableStylesData = new byte[0];
	}

	public RoundTripCustomTableStyles12Atom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		this.m_tableStylesData = new byte[this.getLength()];
		// Throws if the buffer holds fewer bytes than the header's length claims.
		System.arraycopy(rawBytes, offset + 8, this.m_tableStylesData, 0,
				this.m_tableStylesData.length);
	}

	public byte[] getTableStylesData() {
		return this.m_tableStylesData;
	}

	public void setTableStylesData(byte[] tableStylesData) {
		this.m_tableStylesData = tableStylesData;
	}

	public void writeOut(OutputStream out) throws IOException {
		this.writeLittleEndian((short) this.getOptions(), out);
		this.writeLittleEndian((short) this.getType(), out);
		// The length is taken from the current array rather than from the parsed header.
		this.writeLittleEndian((int) this.m_tableStylesData.length, out);
		out.write(this.m_tableStylesData);
	}

	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Atom of type 1054 that keeps its body as uninterpreted bytes. Parsing copies the header's length
 * worth of bytes after the 8-byte header, and writeOut writes a rebuilt header followed by them.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripContentMasterInfo12Atom extends RecordAtom {
	public static final int ROUNDTRIPCONTENTMASTERINFO12ATOM = 0;
	public static final int TYPE = 1054;
	private byte[] m_data;

	public RoundTripContentMasterInfo12Atom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		// A new atom starts with an empty body, which gives a header-only record.
		this.m_data = new byte[0];
	}

	public RoundTripContentMasterInfo12Atom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		this.m_data = new byte[this.getLength()];
		System.arraycopy(rawBytes, offset + 8, this.m_data, 0,
				this.m_data.length);
	}

	public byte[] getData() {
		return this.m_data;
	}

	public void setData(byte[] data) {
		this.m_data = data;
	}

	public void writeOut(OutputStream out) throws IOException {
		this.writeLittleEndian((short) this.getOptions(), out);
		this.writeLittleEndian((short) this.getType(), out);
		// The written length is the array's length, so it stays correct after setData replaces the
		// bytes.
		this.writeLittleEndian((int) this.m_data.length, out);
		out.write(this.m_data);
	}

	public long getRecordType() {
		return TYPE;
	}
}

/*
 * Atom of type 1039 that keeps its color mapping body as raw bytes. The parsing constructor copies
 * as many bytes as the header's length from after the 8-byte header, and writeOut writes a header
 * followed by those bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripColorMappingAtom extends RecordAtom {
	public static final int ROUNDTRIPCOLORMAPPINGATOM = 0;

	public static final int TYPE = 1039;
	private byte[] m_colorMappingData;

	public RoundTripColorMappingAtom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		// With an empty body, a new atom writes an 8-byte record with length 0.
		this.m_colorMappingData = new byte[0];
	}

	public RoundTripColorMappingAtom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		this.m_colorMappingData = new byte[this.getLength()];
		System.arraycopy(rawBytes, offset + 8, this.m_colorMappingData, 0,
				this.m_colorMappingData.length);
	}

	public byte[] getColorMappingData() {
		return this.m_colorMappingData;
	}

	public void setColorMappingData(byte[] colorMappingData) {
		this.m_colorMappingData = colorMappingData;
	}

	public void writeOut(OutputStream out) throws IOException {
		this.writeLittleEndian((short) this.getOptions(), out);
		this.writeLittleEndian((short) this.getType(), out);
		// The length is taken from the array, so it follows any replacement set through
		// setColorMappingData.
		this.writeLittleEndian((int) this.m_colorMappingData.length, out);
		out.write(this.m_colorMappingData);
	}

	public long getRecordType() {
		return TYPE;
	}
}

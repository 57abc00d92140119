/*
 * Atom of type 11019 that carries its body as opaque bytes. Parsing copies the header's length
 * worth of bytes after the 8-byte header, and writeOut writes them back behind a rebuilt header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripAnimationAtom extends RecordAtom {
	public static final int ROUNDTRIPANIMATIONATOM = 0;

	public static final int TYPE = 11019;
	private byte[] m_animationData;

	public RoundTripAnimationAtom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		this.m_animationData = new byte[0];
	}

	public RoundTripAnimationAtom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		this.m_animationData = new byte[this.getLength()];
		System.arraycopy(rawBytes, offset + 8, this.m_animationData, 0,
				this.m_animationData.length);
	}

	public byte[] getAnimationData() {
		return this.m_animationData;
	}

	public void setAnimationData(byte[] animationData) {
		this.m_animationData = animationData;
	}

	public void writeOut(OutputStream out) throws IOException {
		this.writeLittleEndian((short) this.getOptions(), out);
		this.writeLittleEndian((short) this.getType(), out);
		// The length field comes from the array, not from the parsed header, so replacing the data
		// through setAnimationData keeps the header consistent.
		this.writeLittleEndian((int) this.m_animationData.length, out);
		out.write(this.m_animationData);
	}

	public long getRecordType() {
		return TYPE;
	}
}

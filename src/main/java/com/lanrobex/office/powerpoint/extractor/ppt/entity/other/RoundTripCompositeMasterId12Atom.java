/*
 * Atom of type 1053 that holds one 32-bit id. The parsing constructor reads it little-endian right
 * after the 8-byte header, and writeOut writes the header and then that int.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripCompositeMasterId12Atom extends RecordAtom {
	public static final int ROUNDTRIPCOMPOSITEMASTERID12ATOM = 0;
	public static final int TYPE = 1053;
	private int m_compositeMasterId;

	public RoundTripCompositeMasterId12Atom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		// Length 4 is the size of the single int in the body.
		this.setLength(4);
	}

	public RoundTripCompositeMasterId12Atom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		// Any bytes past the first four of the body are not read.
		this.m_compositeMasterId = LittleEndian.getInt(rawBytes, offset + 8);
	}

	public int getCompositeMasterId() {
		return this.m_compositeMasterId;
	}

	public void setCompositeMasterId(int compositeMasterId) {
		this.m_compositeMasterId = compositeMasterId;
	}

	public void writeOut(OutputStream out) throws IOException {
		super.writeOutHeader(out);
		this.writeLittleEndian((int) this.m_compositeMasterId, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}

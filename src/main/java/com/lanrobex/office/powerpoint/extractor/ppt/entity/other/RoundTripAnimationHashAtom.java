/*
 * Atom of type 11021 whose body is a single 32-bit checksum, read little-endian just after the
 * 8-byte header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class RoundTripAnimationHashAtom extends RecordAtom {
	public static final int ROUNDTRIPANIMATIONHASHATOM = 0;
	public static final int TYPE = 11021;
	private int m_animationChecksum;

	public RoundTripAnimationHashAtom() {
		super();
		this.setOptions((short) 0);
		this.setType((short) TYPE);
		// A body length of 4 matches the one int that writeOut emits after the header.
		this.setLength(4);
	}

	public RoundTripAnimationHashAtom(byte[] rawBytes, int offset, int listLength) {
		this.readHeader(rawBytes, offset);
		// Only the 4 bytes after the header are read, whatever length the header states.
		this.m_animationChecksum = LittleEndian.getInt(rawBytes, offset + 8);
	}

	public int getAnimationChecksum() {
		return this.m_animationChecksum;
	}

	public void setAnimationChecksum(int animationChecksum) {
		this.m_animationChecksum = animationChecksum;
	}

	public void writeOut(OutputStream out) throws IOException {
		super.writeOutHeader(out);
		this.writeLittleEndian((int) this.m_animationChecksum, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
